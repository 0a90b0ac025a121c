/*
 * Renders one row per WorkItem, but only after setDetail has supplied the homework detail. Each
 * row pairs the item's title with the attachment bundle that files picks for its position, and
 * editable decides from the role and the detail's flags which single position the user may write
 * in. That row swaps its text for an EditText that writes straight back into the bundle, so edits
 * live in the detail object itself. Images load through BitmapUtils, and all voice entries share
 * one recorder.
 */
package com.smart.school.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.entity.Fujian;
import com.smart.school.api.entity.WorkDetailRspEntity;
import com.smart.school.record.MyRecorder;
import com.smart.school.tebook.WorkItem;
import com.smart.school.util.RoleUtil;

import java.util.ArrayList;

/**
 * WorkDetailOperActivity's sections: 0 the work, 1 its answer, 2 the student's work (kind 2), 3 the parent's
 * review (kind 3), 4 the teacher's correction (kind 4), each with its text, pictures and voices. The section
 * the user may still write (a student before handing in, a parent or teacher once handed in and not yet
 * reviewed or corrected) has a text box whose text goes into the answer, "添加图片" (the listener, tagged
 * with the kind) and "提交" (the screen's button_confirm).
 */
public class WorkDetailAdapter extends BaseAdapter {

	private final BaseActivity activity;
	private final WorkDetailAdapterListener listener;
	private final BitmapUtils bitmapUtils;
	/**
	 * Held by reference; setItems does not notify, so the caller refreshes the list.
	 */
	private ArrayList<WorkItem> items = new ArrayList<WorkItem>();
	private WorkDetailRspEntity detail;
	/**
	 * Created on the first voice tap and then shared by every voice entry; release stops whatever
	 * it is playing.
	 */
	public MyRecorder recorder;

	public WorkDetailAdapter(BaseActivity activity, WorkDetailAdapterListener listener) {
		this.activity = activity;
		this.listener = listener;
		this.bitmapUtils = new BitmapUtils(activity);
	}

	public void setItems(ArrayList<WorkItem> items) {
		this.items = items;
	}

	public void setDetail(WorkDetailRspEntity detail) {
		this.detail = detail;
	}

	/** The answer the submission is for (the student's homework record). */
	public ArrayList<String> getSessionKey() {
		// Returns a one-element list with the detail id, or an empty list when either the detail
		// or its id is null.
		ArrayList<String> keys = new ArrayList<String>();
		if (detail != null && detail.getId() != null) {
			keys.add(detail.getId());
		}
		return keys;
	}

	/** Stops any voice playing. */
	public void release() {
		if (recorder != null) {
			recorder.stopPlaying();
		}
	}

	@Override
	public int getCount() {
		// Rows exist only once detail is set; items alone give zero rows, which keeps getView from
		// reading a null detail.
		return detail == null ? 0 : items.size();
	}

	@Override
	public WorkItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private Fujian files(int position) {
		// Maps position to an attachment bundle: 0 fjfile, 1 dafjfile, 2 sfjfile, 3 jzfjfile, and
		// any other position pgfjfile. Any of these may be null, which getView checks.
		switch (position) {
		case 0:
			return detail.getFjfile();
		case 1:
			return detail.getDafjfile();
		case 2:
			return detail.getSfjfile();
		case 3:
			return detail.getJzfjfile();
		default:
			return detail.getPgfjfile();
		}
	}

	/** The section the user may write in: 2 student, 3 parent, 4 teacher; -1 none. */
	private int editable() {
		// Role 1 may write section 2 while nums is below 1. Role 2 may write section 3 when over
		// is "1" and home is not. Role 4 may write section 4 when over is "1" and pi is not.
		// Example: role 4 with over "1" and pi "0" gives 4. Any other role gets -1.
		switch (RoleUtil.getRole()) {
		case 1:
			return detail.getNums() < 1 ? 2 : -1;
		case 2:
			return "1".equals(detail.getOver()) && !"1".equals(detail.getHome()) ? 3 : -1;
		case 4:
			return "1".equals(detail.getOver()) && !"1".equals(detail.getPi()) ? 4 : -1;
		default:
			return -1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never used. Each row therefore
		// starts without earlier text watchers, listeners or media views, at the cost of
		// rebuilding it each time.
		View view = LayoutInflater.from(activity).inflate(R.layout.item_work_detail, parent, false);
		((TextView) view.findViewById(R.id.tv_section_title)).setText(getItem(position).getText());
		final Fujian files = files(position);
		// Section 0 shows the work content from detail itself. The other sections show their
		// bundle's text, or an empty string when there is no bundle.
		String text = position == 0 ? detail.getWorkcontent() : files == null ? "" : files.getNr();
		TextView textView = (TextView) view.findViewById(R.id.tv_section_text);
		EditText edit = (EditText) view.findViewById(R.id.et_section_text);
		View add = view.findViewById(R.id.bt_add_image);
		View confirm = view.findViewById(R.id.button_confirm);
		// Writable only when a bundle exists and this position equals editable(); e.g. role 1 with
		// nums 0 makes row 2 writable if sfjfile is present.
		boolean mine = files != null && editable() == position;
		textView.setText(text == null ? "" : text);
		textView.setVisibility(mine ? View.GONE : View.VISIBLE);
		edit.setVisibility(mine ? View.VISIBLE : View.GONE);
		add.setVisibility(mine ? View.VISIBLE : View.GONE);
		confirm.setVisibility(mine ? View.VISIBLE : View.GONE);
		if (mine) {
			// The text is set before the watcher is attached, so seeding the box does not trigger
			// a write back.
			edit.setText(files.getNr() == null ? "" : files.getNr());
			edit.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					// Each edit is stored in the shared bundle, so the typed text survives the row
					// being rebuilt on the next getView.
					files.setNr(s.toString());
				}
			});
			// The tag carries the section position, so the listener can tell which section's
			// button was tapped.
			add.setTag(position);
			add.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onClick(v);
				}
			});
			// The activity itself is the click listener, so its onClick receives the confirm tap.
			confirm.setOnClickListener(activity);
		}
		LinearLayout media = (LinearLayout) view.findViewById(R.id.ll_section_images);
		if (files != null) {
			for (String img : files.getImg()) {
				ImageView image = new ImageView(activity);
				// Each picture gets a 160 by 160 pixel slot and is loaded asynchronously by
				// BitmapUtils from the string.
				media.addView(image, new LinearLayout.LayoutParams(160, 160));
				bitmapUtils.display(image, img);
			}
			for (final String aac : files.getAac()) {
				TextView voice = new TextView(activity);
				voice.setText("语音");
				voice.setPadding(12, 12, 12, 12);
				voice.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The recorder is built once, with the first tapped voice, and then
						// reused; each tap plays the tapped file through it.
						if (recorder == null) {
							recorder = new MyRecorder(aac);
						}
						recorder.playFile(aac);
					}
				});
				media.addView(voice);
			}
		}
		return view;
	}
}

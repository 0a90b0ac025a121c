/*
 * Shows the owning AssignWorkFragment's works list as rows. It reads that list directly on every
 * call, so the fragment must call notifyDataSetChanged after changing it. Each row shows the
 * subject in brackets ahead of the work name, the start and end times joined by a separator, and
 * the content.
 */
package com.smart.school.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.SendWorkListRspEntity;

/** AssignWorkFragment's homework: subject and title, dates, content. */
public class AssignWorkAdapter extends BaseAdapter {

	/**
	 * The list is not copied, so counts and items always reflect owner.works at the moment of the
	 * call.
	 */
	private final AssignWorkFragment owner;

	public AssignWorkAdapter(AssignWorkFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.works.size();
	}

	@Override
	public SendWorkListRspEntity getItem(int position) {
		return owner.works.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; all three texts are set again below, so no text from an
		// earlier row remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_list, parent, false);
		}
		SendWorkListRspEntity e = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_work_title)).setText("【" + e.getSubjectname() + "】" + e.getWorkname());
		((TextView) convertView.findViewById(R.id.tv_work_time)).setText(e.getAddtime() + " 至 " + e.getEndtime());
		((TextView) convertView.findViewById(R.id.tv_work_content)).setText(e.getWorkcontent());
		return convertView;
	}
}

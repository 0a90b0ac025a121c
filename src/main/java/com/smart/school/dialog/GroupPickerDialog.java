/*
 * show() opens the dialog and then asks AssignWorkApi for the groups. On success the groups list
 * is replaced and the ListView gets one multiple-choice row per group; on failure the dialog
 * closes. The OK button walks the checked rows, gathers the students of each ticked group while
 * skipping repeats by uid, dismisses the dialog and hands the result to the listener.
 */
package com.smart.school.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.smart.school.BaseHandler;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.GroupRspEntity;
import com.smart.school.api.entity.StudentEntity;

import java.util.ArrayList;

/**
 * The teacher's groups, to pick some (several may be ticked); "确定" gives the listener every student of the
 * groups ticked.
 */
public class GroupPickerDialog extends Dialog {

	/** Hears the students picked. */
	public interface OnGroupsPickedListener {
		void onGroupsPicked(ArrayList<StudentEntity> students);
	}

	private final Activity activity;
	private final OnGroupsPickedListener listener;
	/**
	 * Filled only by the load in show(), in the same order as the rows, so row i is always
	 * groups.get(i).
	 */
	private final ArrayList<GroupRspEntity> groups = new ArrayList<GroupRspEntity>();
	private final ListView list;

	public GroupPickerDialog(Activity activity, OnGroupsPickedListener listener) {
		super(activity);
		this.activity = activity;
		this.listener = listener;
		setTitle("选择布置范围");
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		list = new ListView(activity);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button ok = new Button(activity);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<StudentEntity> picked = new ArrayList<StudentEntity>();
				// Before the load finishes, groups is empty, so OK gives the listener an empty
				// list.
				for (int i = 0; i < groups.size(); i++) {
					if (list.isItemChecked(i)) {
						for (StudentEntity s : groups.get(i).getStudents()) {
							boolean seen = false;
							for (StudentEntity p : picked) {
								// A student with a null uid never matches, so all such students
								// are kept. For example, ticking A {u1, u2} and B {u2, u3} gives
								// u1, u2, u3.
								seen |= p.getUid() != null && p.getUid().equals(s.getUid());
							}
							if (!seen) {
								picked.add(s);
							}
						}
					}
				}
				dismiss();
				// The listener is called on every OK, including when nothing is ticked, with an
				// empty list.
				GroupPickerDialog.this.listener.onGroupsPicked(picked);
			}
		});
		root.addView(ok);
		// The content is full width and 800 px tall; the list, with weight 1 and height 0, takes
		// whatever the button leaves.
		setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 800));
	}

	@Override
	public void show() {
		super.show();
		// The request starts after the dialog is visible, so the dialog shows an empty list until
		// the reply arrives, and it loads again on every show.
		AssignWorkApi.getGroups("", new BaseHandler<ArrayList<GroupRspEntity>>(null, false) {
			@Override
			public void onSuccess(int statusCode, ArrayList<GroupRspEntity> data, byte[] rawData) {
				groups.clear();
				groups.addAll(data);
				ArrayList<String> names = new ArrayList<String>();
				for (GroupRspEntity g : groups) {
					// Each row shows the group name followed by its student count, for example
					// 一组（12人）.
					names.add(g.getGroupname() + "（" + g.getStudents().size() + "人）");
				}
				// The multiple-choice row layout draws a check mark on each row, matching
				// CHOICE_MODE_MULTIPLE, which isItemChecked reads.
				list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				// On failure the dialog closes without telling the listener.
				dismiss();
			}
		});
	}
}

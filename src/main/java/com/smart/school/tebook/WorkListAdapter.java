/*
 * Adapter for WorkListActivity that binds a list of WorkListRspEntity to student rows. Each row
 * shows the student's name and a line of three states: handed in, corrected, and reviewed by the
 * parent. The owner's six filter flags decide whether the row is drawn fully or dimmed.
 */
package com.smart.school.tebook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.WorkListRspEntity;

import java.util.ArrayList;

/**
 * WorkListActivity's students: name and whether the work is handed in, corrected and reviewed by the
 * parent; a student whose state the filter hides is dimmed.
 */
public class WorkListAdapter extends BaseAdapter {

	private final WorkListActivity owner;
	private final ArrayList<WorkListRspEntity> list;

	public WorkListAdapter(WorkListActivity owner, ArrayList<WorkListRspEntity> list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WorkListRspEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every bind sets the name, the state line and the alpha again.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner).inflate(R.layout.item_work_student, parent, false);
		}
		WorkListRspEntity e = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_student_name)).setText(e.getRname());
		((TextView) convertView.findViewById(R.id.tv_student_state)).setText((e.getOver() == 1 ? "已交" : "未交") + " "
				+ (e.getPi() == 1 ? "已批改" : "未批改") + " " + (e.getHome() == 1 ? "家长已审阅" : "家长未审阅"));
		// A row is fully shown only when each of its three states is ticked in the filter. For
		// example, a student who handed in, is not corrected and was reviewed needs overChecked,
		// notPiChecked and homeChecked all true.
		boolean shown = (e.getOver() == 1 ? owner.overChecked : owner.notOverChecked)
				&& (e.getPi() == 1 ? owner.piChecked : owner.notPiChecked)
				&& (e.getHome() == 1 ? owner.homeChecked : owner.notHomeChecked);
		// Filtered rows stay in the list at 0.3 alpha rather than being removed, so positions
		// still match the list.
		convertView.setAlpha(shown ? 1f : 0.3f);
		return convertView;
	}
}

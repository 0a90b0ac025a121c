/*
 * Lists ChooseAskLeaveTeacherActivity's entities, each as a name with a side icon on the left and
 * a check icon on the right.
 */
package com.smart.school;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.entity.LeaveTeacherReqEntity;

/** ChooseAskLeaveTeacherActivity's teachers: name with its check mark. */
public class LeaveTeacherAdapter extends BaseAdapter {

	private final ChooseAskLeaveTeacherActivity owner;

	public LeaveTeacherAdapter(ChooseAskLeaveTeacherActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.entities.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A view is inflated only when no recycled one is offered; the text and both icons are
			// always rewritten, so a reused row never keeps another teacher's mark.
			convertView = LayoutInflater.from(owner).inflate(R.layout.item_leave_teacher, parent, false);
		}
		LeaveTeacherReqEntity item = owner.entities.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
		name.setText(item.getRname());
		// The right icon follows getChoose, so changing that flag and notifying the adapter
		// updates the mark.
		name.setCompoundDrawablesWithIntrinsicBounds(owner.sideIconOne, null,
				item.getChoose() ? owner.checkedIcon : owner.uncheckedIcon, null);
		return convertView;
	}
}

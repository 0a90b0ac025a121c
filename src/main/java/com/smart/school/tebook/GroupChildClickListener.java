/*
 * Toggles the tapped student's picked flag inside ChooseGroupActivity's groups and redraws the
 * list.
 */
package com.smart.school.tebook;

import android.view.View;
import android.widget.ExpandableListView;

import com.smart.school.api.entity.StudentEntity;

/** A student tapped in ChooseGroupActivity: picked or no longer picked. */
public class GroupChildClickListener implements ExpandableListView.OnChildClickListener {

	private final ChooseGroupActivity owner;

	public GroupChildClickListener(ChooseGroupActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The positions index the groups and then that group's students, so they must match what
		// the adapter shows.
		StudentEntity student = owner.groups.get(groupPosition).getStudents().get(childPosition);
		student.setPitchOn(!student.isPitchOn());
		owner.adapter.notifyDataSetChanged();
		// Returning true marks the click as handled.
		return true;
	}
}

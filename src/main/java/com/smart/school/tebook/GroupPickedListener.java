/*
 * Takes the students picked for a republished homework, stores them as groupScope, updates the
 * scope label and submits the homework again.
 */
package com.smart.school.tebook;

import com.smart.school.api.entity.StudentEntity;
import com.smart.school.dialog.GroupPickerDialog;

import java.util.ArrayList;

/** The groups picked for a republished homework become its scope, and the homework goes out again. */
public class GroupPickedListener implements GroupPickerDialog.OnGroupsPickedListener {

	private final MakeHomeWorkActivity owner;

	public GroupPickedListener(MakeHomeWorkActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onGroupsPicked(ArrayList<StudentEntity> students) {
		owner.groupScope.clear();
		owner.groupScope.addAll(students);
		owner.tvScope.setText("布置范围：" + (students.isEmpty() ? "点击选择学生" : students.size() + "人"));
		// submitWork runs even when the list is empty; the label then shows the prompt instead of
		// a count.
		owner.submitWork();
	}
}

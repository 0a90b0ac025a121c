/*
 * Bridges GroupPickerDialog's picked-students callback to ValidateMsgActivity, whose reference it
 * holds.
 */
package com.smart.school.chat.friend;

import com.smart.school.api.entity.StudentEntity;
import com.smart.school.dialog.GroupPickerDialog;

import java.util.ArrayList;

/**
 * ValidateMsgActivity's listener for GroupPickerDialog (showGroupPicker, which nothing in the screen calls):
 * the students picked there are not part of a friend request or an application, so nothing is kept.
 */
public class GroupPickListener implements GroupPickerDialog.OnGroupsPickedListener {

	private final ValidateMsgActivity activity;

	public GroupPickListener(ValidateMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupsPicked(ArrayList<StudentEntity> students) {
	}
}

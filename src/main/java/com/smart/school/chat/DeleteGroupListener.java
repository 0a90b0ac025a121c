/*
 * Binds one row position to the group menu, so clicking any action asks the activity to delete
 * that row's group.
 */
package com.smart.school.chat;

import com.smart.school.dialog.ActionDialog;

/** The group menu's one action, 删除: the group at the row the menu was opened for is deleted. */
public class DeleteGroupListener implements ActionDialog.OnActionClickListener {

	private final GroupModifyActivity activity;
	private final int position;

	public DeleteGroupListener(GroupModifyActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onActionClick(int index) {
		// The clicked index is ignored, so every action in the menu leads to deletion.
		activity.deleteGroup(position);
	}
}

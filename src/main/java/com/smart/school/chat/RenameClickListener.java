/*
 * Opens the rename dialog for the group row whose button was tapped, prefilled with that group's
 * current name.
 */
package com.smart.school.chat;

import android.view.View;

/** A group row's rename button (its tag is the row): the rename dialog opens with the group's name. */
public class RenameClickListener implements View.OnClickListener {

	private final GroupModifyActivity activity;

	public RenameClickListener(GroupModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The row index is stored on the activity before the dialog shows, so the dialog's confirm
		// step knows which group it renames.
		activity.position = (Integer) v.getTag();
		activity.confirmDialog.setInputText(activity.groups.get(activity.position).getGname());
		activity.confirmDialog.show();
	}
}

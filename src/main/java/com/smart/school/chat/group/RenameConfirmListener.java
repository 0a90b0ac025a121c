/*
 * Confirm click of the rename dialog. The trimmed text goes to renameGroup; a blank or
 * whitespace-only name only shows a toast.
 */
package com.smart.school.chat.group;

import android.view.View;

/** The new name typed in the dialog is sent (an empty one is refused). */
public class RenameConfirmListener implements View.OnClickListener {

	private final GroupSettingActivity activity;

	public RenameConfirmListener(GroupSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// If this listener is given to InputDialog.setPositiveButton, the dialog has already
		// dismissed itself before this runs, so a refused name leaves it closed.
		String name = activity.inputDialog.getInputText().trim();
		if (name.length() == 0) {
			activity.showToast("讨论组名称不能为空");
			return;
		}
		activity.renameGroup(name);
	}
}

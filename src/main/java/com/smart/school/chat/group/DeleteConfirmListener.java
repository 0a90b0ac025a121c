/*
 * Handles the positive button of the remove-member dialog: it removes the member at the captured
 * position, redraws the list through the adapter, and sets the activity's changed flag, which
 * stays set for the activity to read later.
 */
package com.smart.school.chat.group;

import android.content.DialogInterface;

/** Removing member i confirmed: it leaves the list, and "完成" will report the change. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final DeleteMemberActivity activity;
	private final int position;

	public DeleteConfirmListener(DeleteMemberActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position was fixed when the dialog was built, so it must still point at the same
		// member when the user confirms.
		activity.members.remove(position);
		activity.memberAdapter.notifyDataSetChanged();
		activity.changed = true;
	}
}

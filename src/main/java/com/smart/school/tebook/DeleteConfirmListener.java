/*
 * On confirmation removes the target attachment from its list, refreshes the adapter when there is
 * one, and closes the dialog.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.view.View;

/** "Delete" confirmed in INeedLeaveActivity: the attachment leaves its list. */
public class DeleteConfirmListener implements View.OnClickListener {

	private final INeedLeaveActivity owner;
	private final DeleteTarget target;
	private final Dialog dialog;

	public DeleteConfirmListener(INeedLeaveActivity owner, DeleteTarget target, Dialog dialog) {
		this.owner = owner;
		this.target = target;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		target.list.remove(target.item);
		// A null adapter skips the refresh; the item is still removed.
		if (target.adapter != null) {
			target.adapter.notifyDataSetChanged();
		}
		dialog.dismiss();
	}
}

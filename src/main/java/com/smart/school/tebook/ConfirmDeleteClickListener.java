/*
 * Removes the chosen picture or voice from its list once the teacher confirms, then refreshes the
 * list and closes the dialog.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.view.View;

/** Deleting a picture or voice of MakeHomeWorkActivity: one already on the server is listed for the server to delete. */
public class ConfirmDeleteClickListener implements View.OnClickListener {

	private final MakeHomeWorkActivity owner;
	private final MediaRow row;
	private final Dialog dialog;

	public ConfirmDeleteClickListener(MakeHomeWorkActivity owner, MediaRow row, Dialog dialog) {
		this.owner = owner;
		this.row = row;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		row.list.remove(row.item);
		// Only paths starting with "http" are recorded in deletedPaths; local files are just
		// dropped from the list.
		if (row.item.path != null && row.item.path.startsWith("http")) {
			owner.deletedPaths.add(row.item.path);
		}
		// The refresh comes after the removal, so the list redraws without the item.
		row.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}

/*
 * Only dismisses the delete dialog; no attachment list is changed.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.view.View;

/** "Cancel" in INeedLeaveActivity's delete dialog. */
public class DeleteCancelListener implements View.OnClickListener {

	private final Dialog dialog;

	public DeleteCancelListener(INeedLeaveActivity owner, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

/*
 * Dismisses the dialog and changes nothing else, so choosing this deletes nothing.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.view.View;

/** MakeHomeWorkActivity's picture dialog: 不删除. */
public class CancelDeleteClickListener implements View.OnClickListener {

	private final MakeHomeWorkActivity owner;
	private final Dialog dialog;

	public CancelDeleteClickListener(MakeHomeWorkActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

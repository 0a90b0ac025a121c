/*
 * Closes the dialog without picking a picture source, and no activity state changes here.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.view.View;

/** MakeHomeWorkActivity's picture dialog: 取消. */
public class CancelPickerClickListener implements View.OnClickListener {

	private final MakeHomeWorkActivity owner;
	private final Dialog dialog;

	public CancelPickerClickListener(MakeHomeWorkActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

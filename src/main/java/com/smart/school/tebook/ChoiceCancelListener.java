/*
 * Closes the photo source dialog without starting a camera or gallery request.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.view.View;

/** "Cancel" in INeedLeaveActivity's photo source dialog. */
public class ChoiceCancelListener implements View.OnClickListener {

	private final Dialog dialog;

	public ChoiceCancelListener(INeedLeaveActivity owner, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

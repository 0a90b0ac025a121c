/*
 * Only dismisses the dialog it holds; the tap has no other effect.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.view.View;

/** "Cancel" in the homework answer's photo dialog. */
public class CancelClick implements View.OnClickListener {

	private final Dialog dialog;

	public CancelClick(WorkDetailOperActivity owner, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

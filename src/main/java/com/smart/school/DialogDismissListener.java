/*
 * Closes the one dialog it was given on any click of the view it is attached to, and does nothing
 * else.
 */
package com.smart.school;

import android.app.Dialog;
import android.view.View;

/** A screen's dialog (DaliyInfoActivity's "more" box, FamilyWebActivity's motto box ...): the button closes it */
public class DialogDismissListener implements View.OnClickListener {

	private final Dialog dialog;

	public DialogDismissListener(android.app.Activity owner, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

package com.smart.school;

import android.app.Dialog;
import android.view.View;

/** DaliyInfoActivity's "more" box: the close button closes it. */
public class DialogDismissListener implements View.OnClickListener {

	private final DaliyInfoActivity owner;
	private final Dialog dialog;

	public DialogDismissListener(DaliyInfoActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

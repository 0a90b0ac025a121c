package com.smart.school;

import android.app.Dialog;
import android.view.View;

/** BlogInfoActivity's share box: "取消" closes it. */
public class DialogCancelListener implements View.OnClickListener {

	private final BlogInfoActivity owner;
	private final Dialog dialog;

	public DialogCancelListener(BlogInfoActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

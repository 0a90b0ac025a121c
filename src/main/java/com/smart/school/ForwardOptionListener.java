/*
 * Closes the box first, then passes the forward button's view to the owner's onClick so the same
 * forward path runs.
 */
package com.smart.school;

import android.app.Dialog;
import android.view.View;

/** DaliyInfoActivity's "more" box: 转发 closes it and forwards as the forward button does. */
public class ForwardOptionListener implements View.OnClickListener {

	private final DaliyInfoActivity owner;
	private final Dialog dialog;

	public ForwardOptionListener(DaliyInfoActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.onClick(owner.findView(R.id.daili_forward));
	}
}

/*
 * Handles the cancel choice of DaliyActivity's delete question by only closing the dialog, so
 * nothing is deleted or changed.
 */
package com.smart.school;

import android.content.DialogInterface;

/** DaliyActivity's delete question: "取消" closes it. */
public class DeleteCancelListener implements DialogInterface.OnClickListener {

	private final DaliyActivity owner;

	public DeleteCancelListener(DaliyActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

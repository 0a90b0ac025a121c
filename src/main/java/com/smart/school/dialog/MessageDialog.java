/*
 * A thin wrapper over AlertDialog.Builder. The title 提示 and a 取消 button with no listener, which
 * just closes the dialog, are set up front. setMessage and setPositiveButton return this for
 * chaining, and create() builds the AlertDialog, which the caller still has to show.
 */
package com.smart.school.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A message with one action button (and 取消), built by create(). */
public class MessageDialog {

	private final AlertDialog.Builder builder;

	public MessageDialog(Context context) {
		builder = new AlertDialog.Builder(context).setTitle("提示").setNegativeButton("取消", null);
	}

	public MessageDialog setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
		return this;
	}

	public AlertDialog create() {
		return builder.create();
	}
}

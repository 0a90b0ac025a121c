/*
 * Shows the dialog_java_loading layout; a touch outside does not close it, so it stays up until
 * the code that showed it dismisses it.
 */
package com.smart.school.dialog;

import android.app.Dialog;
import android.content.Context;

import com.smart.school.R;

/** A small "loading" box over the screen until the page or request it waits for is done. */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_java_loading);
		setCanceledOnTouchOutside(false);
	}
}

/*
 * A titleless dialog whose whole content is one padded TextView. setClickListener attaches the
 * caller's listener straight to that entry, so the click does not dismiss the dialog itself; a tap
 * outside does.
 */
package com.smart.school.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/** The friends list's menu: one entry, "分组管理", whose click goes to the click listener. */
public class ContactDialog extends Dialog {

	private final TextView entry;

	public ContactDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		entry = new TextView(context);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		entry.setPadding(pad, pad, pad, pad);
		entry.setText("分组管理");
		setContentView(entry);
		setCanceledOnTouchOutside(true);
	}

	public void setClickListener(View.OnClickListener listener) {
		entry.setOnClickListener(listener);
	}
}

/*
 * Only narrows the owner type to BlogInfoActivity; the closing behaviour is inherited unchanged.
 */
package com.smart.school;

import android.app.Dialog;

/** BlogInfoActivity's share box: "取消" closes it. */
public class DialogCancelListener extends DialogDismissListener {

	public DialogCancelListener(BlogInfoActivity owner, Dialog dialog) {
		super(owner, dialog);
	}
}

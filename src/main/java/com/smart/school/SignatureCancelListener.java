/*
 * Passes owner and dialog to DialogDismissListener and adds no behaviour of its own.
 */
package com.smart.school;

import android.app.Dialog;

/** FamilyWebActivity's motto box: "取消" closes it. */
public class SignatureCancelListener extends DialogDismissListener {

	public SignatureCancelListener(FamilyWebActivity owner, Dialog dialog) {
		super(owner, dialog);
	}
}

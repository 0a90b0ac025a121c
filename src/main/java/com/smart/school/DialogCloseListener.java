/*
 * Only narrows the owner type to FamilyWebActivity; a click still just dismisses the dialog.
 */
package com.smart.school;

import android.app.Dialog;

/** FamilyWebActivity's motto box: the X closes it. */
public class DialogCloseListener extends DialogDismissListener {

	public DialogCloseListener(FamilyWebActivity owner, Dialog dialog) {
		super(owner, dialog);
	}
}

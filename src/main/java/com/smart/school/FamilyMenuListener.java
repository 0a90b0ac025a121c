/*
 * Routes the background menu choice to the owner's resultHandler, which takes or picks the photo
 * for the owner.
 */
package com.smart.school;

import android.content.DialogInterface;

/** FamilyWebActivity's menu (btnbuttomnewmenu) for a new background: 0 take a photo, 1 pick one from the gallery. */
public class FamilyMenuListener implements DialogInterface.OnClickListener {

	private final FamilyWebActivity owner;

	public FamilyMenuListener(FamilyWebActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any index other than 0 picks from the gallery.
		if (which == 0) {
			owner.resultHandler.takePhoto(owner);
		} else {
			owner.resultHandler.pickPhoto(owner);
		}
	}
}

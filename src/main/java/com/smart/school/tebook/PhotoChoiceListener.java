/*
 * Closes INeedLeaveActivity's photo dialog and starts an image picker for any image type.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** "From the album" in INeedLeaveActivity's photo dialog: picks an image (request 2). */
public class PhotoChoiceListener implements View.OnClickListener {

	private final INeedLeaveActivity owner;
	private final Dialog dialog;

	public PhotoChoiceListener(INeedLeaveActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The picked image returns to the activity under request code 2, so its result handling
		// must use that code.
		owner.startActivityForResult(intent, 2);
	}
}

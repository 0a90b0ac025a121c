/*
 * Closes the picture dialog and then starts the system camera with request code 1. The photo comes
 * back to the owner's onActivityResult under that code.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** MakeHomeWorkActivity's picture dialog: 拍照 (request 1). */
public class TakePhotoClickListener implements View.OnClickListener {

	private final MakeHomeWorkActivity owner;
	private final Dialog dialog;

	public TakePhotoClickListener(MakeHomeWorkActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
	}
}

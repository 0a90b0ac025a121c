/*
 * Closes MakeHomeWorkActivity's picture dialog and opens the picker on external image storage.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** MakeHomeWorkActivity's picture dialog: 从相册选 (request 2). */
public class PickPhotoClickListener implements View.OnClickListener {

	private final MakeHomeWorkActivity owner;
	private final Dialog dialog;

	public PickPhotoClickListener(MakeHomeWorkActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// This uses the external image content URI instead of a MIME type; the result comes back
		// under request code 2.
		owner.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
	}
}

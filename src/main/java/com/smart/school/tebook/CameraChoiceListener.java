/*
 * Dismisses the dialog before starting the camera, then uses EXTRA_OUTPUT to have the camera store
 * the picture at one fixed file, so each capture overwrites the last.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/** "Take a photo" in INeedLeaveActivity's photo dialog: the camera writes tp_temp.jpg in the external cache (request 1). */
public class CameraChoiceListener implements View.OnClickListener {

	private final INeedLeaveActivity owner;
	private final Dialog dialog;

	public CameraChoiceListener(INeedLeaveActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(owner.getExternalCacheDir(), "tp_temp.jpg")));
		// The activity's onActivityResult must match request code 1 to read the file back.
		owner.startActivityForResult(intent, 1);
	}
}

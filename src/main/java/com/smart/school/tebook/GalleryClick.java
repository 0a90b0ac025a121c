/*
 * Closes the answer dialog and opens an image picker for any image type.
 */
package com.smart.school.tebook;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** "From the album" for a homework answer (request 2). */
public class GalleryClick implements View.OnClickListener {

	private final WorkDetailOperActivity owner;
	private final Dialog dialog;

	public GalleryClick(WorkDetailOperActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The picked image returns to the activity under request code 2.
		owner.startActivityForResult(intent, 2);
	}
}

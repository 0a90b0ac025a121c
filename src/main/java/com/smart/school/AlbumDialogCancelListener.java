/*
 * Click handler for a cancel control that dismisses ChooseAlbumActivity's dialog field, doing
 * nothing while that field is still null.
 */
package com.smart.school;

import android.view.View;

/** ChooseAlbumActivity's new-album dialog, cancelled from its bottom. */
public class AlbumDialogCancelListener implements View.OnClickListener {

	private final ChooseAlbumActivity owner;

	public AlbumDialogCancelListener(ChooseAlbumActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
	}
}

/*
 * Same as the ChooseAlbumActivity cancel listener, but for AlbumActivity's albumDialog field; when
 * that dialog is null the click does nothing.
 */
package com.smart.school;

import android.view.View;

/** AlbumActivity's new-album dialog, cancelled from its bottom. */
public class AlbumDialogCancelListener2 implements View.OnClickListener {

	private final AlbumActivity owner;

	public AlbumDialogCancelListener2(AlbumActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.albumDialog != null) {
			owner.albumDialog.dismiss();
		}
	}
}

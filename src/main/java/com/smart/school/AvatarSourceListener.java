/*
 * Click handler for MyBlogActivity's picture-source list that passes the owner itself to uploader;
 * index 0 calls takePhoto and every other index calls pickPhoto.
 */
package com.smart.school;

import android.content.DialogInterface;

/** MyBlogActivity's picture menu (group_member_image_pick_menu): 0 take a photo, 1 pick one from the gallery. */
public class AvatarSourceListener implements DialogInterface.OnClickListener {

	private final MyBlogActivity owner;

	public AvatarSourceListener(MyBlogActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			owner.uploader.takePhoto(owner);
		} else {
			owner.uploader.pickPhoto(owner);
		}
	}
}

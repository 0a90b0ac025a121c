/*
 * Positive button of the delete-friend confirmation dialog; the request and its progress handling
 * are left to FriendChatSetting.deleteFriend.
 */
package com.smart.school.chat.friend;

import android.content.DialogInterface;

/** Deleting the friend confirmed. */
public class DeleteFriendClickListener implements DialogInterface.OnClickListener {

	private final FriendChatSetting activity;

	public DeleteFriendClickListener(FriendChatSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteFriend();
	}
}

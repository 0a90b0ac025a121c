/*
 * Answers the move-to-group request from FriendChatSetting. The progress dialog closes on either
 * outcome. Success shows the owner's current group name and invalidates GroupCache.
 */
package com.smart.school.chat.friend;

import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.chat.GroupCache;
import com.smart.school.network.ResponseCallback;

/** The friend was moved: the screen shows the new group and the friend lists are read again. */
public class MoveGroupCallback extends ResponseCallback<String> {

	private final FriendChatSetting owner;
	private final ProgressDialog progressDialog;

	public MoveGroupCallback(FriendChatSetting owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(int statusCode, String data, byte[] rawData) {
		progressDialog.dismiss();
		// owner.group is read when the reply arrives, so the screen must already hold the target
		// group in it.
		owner.groupNameView.setText(owner.group.getGname());
		GroupCache.getInstance().invalidate();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

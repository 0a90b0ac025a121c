/*
 * Passes the user info fetched for a friend request to AgreeFriendActivity.showFriendInfo, or
 * toasts the error message on failure. The separate BaseActivity and loading flag go only to the
 * base handler.
 */
package com.smart.school.chat;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.FriendInfoEntity;

/** The requesting user's info, shown on the friend request. */
public class FriendInfoCallback extends BaseHandler<FriendInfoEntity> {

	private final AgreeFriendActivity owner;

	public FriendInfoCallback(AgreeFriendActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, FriendInfoEntity data, byte[] rawData) {
		owner.showFriendInfo(data);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(error.getMessage());
	}
}

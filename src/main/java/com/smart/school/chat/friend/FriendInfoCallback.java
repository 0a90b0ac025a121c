/*
 * Stores the fetched entity on FriendInfoActivity before asking it to bind its views, so bindData
 * always sees the new data. A failure only shows the error's message and leaves friendInfo as it
 * was.
 */
package com.smart.school.chat.friend;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.FriendInfoEntity;

/** The user's info, shown. */
public class FriendInfoCallback extends BaseHandler<FriendInfoEntity> {

	private final FriendInfoActivity owner;

	public FriendInfoCallback(FriendInfoActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, FriendInfoEntity data, byte[] rawData) {
		owner.friendInfo = data;
		owner.bindData();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(error.getMessage());
	}
}

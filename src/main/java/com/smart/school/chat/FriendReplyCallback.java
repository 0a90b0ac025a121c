/*
 * Keeps no reference to the owner, and failures are toasted through the base handler's context
 * because the request screen has already closed.
 */
package com.smart.school.chat;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.util.ToastUtil;

/** The answer to a friend request was sent (the screen has closed already); a refusal by the server is told. */
public class FriendReplyCallback extends BaseHandler<String> {

	public FriendReplyCallback(AgreeFriendActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
	}

	@Override
	public void onSuccess(int statusCode, String data, byte[] rawData) {
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		ToastUtil.showToast(getContext(), error.getMessage());
	}
}

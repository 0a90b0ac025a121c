/*
 * Answers the delete-friend request started from FriendChatSetting. Both outcomes close the
 * progress dialog the caller opened. Success also drops the cached friend groups before the screen
 * closes.
 */
package com.smart.school.chat.friend;

import android.app.Activity;
import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.chat.GroupCache;
import com.smart.school.util.ToastUtil;

/** The friend was deleted: the friend lists are read again and the settings close with RESULT_OK. */
public class DeleteFriendCallback extends BaseHandler<String> {

	private final FriendChatSetting owner;
	private final ProgressDialog progressDialog;

	public DeleteFriendCallback(FriendChatSetting owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(int statusCode, String data, byte[] rawData) {
		progressDialog.dismiss();
		// The cache is invalidated before finish(), so lists built from GroupCache afterwards no
		// longer rest on the old friend groups.
		GroupCache.getInstance().invalidate();
		ToastUtil.showToast(owner, "已删除好友");
		owner.resultCode = Activity.RESULT_OK;
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

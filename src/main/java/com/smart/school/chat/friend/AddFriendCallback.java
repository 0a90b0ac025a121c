/*
 * Handles the reply to a friend request sent from ValidateMsgActivity, closing the progress dialog
 * either way. Success shows a fixed toast, sets RESULT_OK and finishes the screen; failure shows
 * the error message.
 */
package com.smart.school.chat.friend;

import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;

/** The friend request was sent: told, and the screen closes with RESULT_OK (so AddFriendInfoActivity closes too). */
public class AddFriendCallback extends BaseHandler<String> {

	private final ValidateMsgActivity owner;
	private final ProgressDialog progressDialog;

	public AddFriendCallback(ValidateMsgActivity owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(int statusCode, String data, byte[] rawData) {
		progressDialog.dismiss();
		owner.showToast("好友申请已发送");
		// The result is set before finish() so the calling screen receives RESULT_OK.
		owner.setResult(BaseActivity.RESULT_OK);
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

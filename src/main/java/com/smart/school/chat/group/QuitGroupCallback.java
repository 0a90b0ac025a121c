/*
 * Answer to the quit request. Success dismisses the progress dialog, notifies GroupUpdateNotifier,
 * sets the owner's resultCode to RESULT_OK and finishes the screen. Failure dismisses the dialog
 * and shows the error, and the settings screen stays open.
 */
package com.smart.school.chat.group;

import android.app.Activity;
import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.chat.GroupUpdateNotifier;

/** The user left the discussion group: the group lists reload and the settings close. */
public class QuitGroupCallback extends BaseHandler<String> {

	private final GroupSettingActivity owner;
	private final ProgressDialog progressDialog;

	public QuitGroupCallback(GroupSettingActivity owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(int statusCode, String data, byte[] rawData) {
		progressDialog.dismiss();
		GroupUpdateNotifier.getInstance().notifyUpdate();
		// resultCode is set before finish(), so the value is already in place when the activity
		// closes.
		owner.resultCode = Activity.RESULT_OK;
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

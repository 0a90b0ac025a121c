/*
 * Answer to the rename request; it keeps the name that was sent. On success it dismisses the
 * progress dialog, stores newName in the owner's groupEntity and title view, sets resultCode to
 * RESULT_OK and notifies GroupUpdateNotifier. On failure it only dismisses the dialog and shows
 * the error, so the old name stays on screen.
 */
package com.smart.school.chat.group;

import android.app.Activity;
import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.chat.GroupUpdateNotifier;

/** The discussion group was renamed: the screen and the group lists show the new name. */
public class RenameGroupCallback extends BaseHandler<String> {

	private final GroupSettingActivity owner;
	private final ProgressDialog progressDialog;
	private final String newName;

	public RenameGroupCallback(GroupSettingActivity owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog, String newName) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.newName = newName;
	}

	@Override
	public void onSuccess(int statusCode, String data, byte[] rawData) {
		progressDialog.dismiss();
		// The new name is the one kept from the request; the reply's data is not read.
		owner.groupEntity.setGroupName(newName);
		owner.groupNameView.setText(newName);
		owner.resultCode = Activity.RESULT_OK;
		GroupUpdateNotifier.getInstance().notifyUpdate();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

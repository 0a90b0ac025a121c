/*
 * Receives the server's answer to an invite. On success it dismisses the progress dialog, adds
 * each friend from the request to the owner's member grid and notifies GroupUpdateNotifier. On
 * failure it dismisses the dialog and shows the error message. The grid is filled from the friends
 * list the request was built from; the reply's data is not read.
 */
package com.smart.school.chat.group;

import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.chat.GroupUpdateNotifier;
import com.smart.school.chat.entity.FriendEntity;

import java.util.List;

/** The invited friends joined: they show among the members. */
public class InviteMembersCallback extends BaseHandler<String> {

	private final GroupSettingActivity owner;
	private final ProgressDialog progressDialog;
	private final List<FriendEntity> friends;

	public InviteMembersCallback(GroupSettingActivity owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog, List<FriendEntity> friends) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.friends = friends;
	}

	@Override
	public void onSuccess(int statusCode, String data, byte[] rawData) {
		// Both outcomes dismiss the progress dialog first, so the dialog never outlives the
		// request.
		progressDialog.dismiss();
		for (FriendEntity friend : friends) {
			// setData is called once per friend, in list order, each time with the value
			// access$2200 gives for the owner and that friend.
			owner.memberGrid.setData(GroupSettingActivity.access$2200(owner, friend));
		}
		GroupUpdateNotifier.getInstance().notifyUpdate();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

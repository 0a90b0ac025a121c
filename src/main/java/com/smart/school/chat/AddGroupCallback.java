/*
 * Handler for the add-group request that works directly on GroupModifyActivity's groups list and
 * adapter. On success the new group is appended and the list is redrawn. On failure the error
 * message is shown as a toast. In both cases the caller's progress dialog is dismissed first.
 */
package com.smart.school.chat;

import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.GroupEntity;

/** The new friend group was made: it joins the list. */
public class AddGroupCallback extends BaseHandler<GroupEntity> {

	private final GroupModifyActivity owner;
	private final ProgressDialog progressDialog;

	public AddGroupCallback(GroupModifyActivity owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(int statusCode, GroupEntity data, byte[] rawData) {
		// Dismissing before touching the list closes the dialog even if the list update throws.
		progressDialog.dismiss();
		owner.groups.add(data);
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

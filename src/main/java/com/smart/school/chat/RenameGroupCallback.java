/*
 * Handles the server's reply to a group rename. Both outcomes close the progress dialog: success
 * writes the new name into the existing group entity and refreshes the list, and failure shows the
 * error as a toast.
 */
package com.smart.school.chat;

import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.GroupEntity;

/** The friend group was renamed: its row shows the new name. */
public class RenameGroupCallback extends BaseHandler<String> {

	private final GroupModifyActivity owner;
	private final ProgressDialog progressDialog;
	private final GroupEntity oldEntity;
	private final String newName;

	public RenameGroupCallback(GroupModifyActivity owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog, GroupEntity oldEntity, String newName, int position) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.oldEntity = oldEntity;
		this.newName = newName;
	}

	@Override
	public void onSuccess(int statusCode, String data, byte[] rawData) {
		progressDialog.dismiss();
		// The entity is changed in place and the reply's data is not read, so the row changes only
		// if the adapter's list holds this same object.
		oldEntity.setGname(newName);
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

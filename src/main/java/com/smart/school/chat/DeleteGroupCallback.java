/*
 * Completes a friend group deletion started by GroupModifyActivity. The progress dialog passed in
 * is dismissed in both outcomes, and on success the row at the captured position leaves the
 * activity's groups list before the adapter redraws.
 */
package com.smart.school.chat;

import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;

/** The friend group was deleted: its row goes. */
public class DeleteGroupCallback extends BaseHandler<String> {

	private final GroupModifyActivity owner;
	private final ProgressDialog progressDialog;
	/**
	 * The row index the deletion was started for; it is removed only on success.
	 */
	private final int position;

	public DeleteGroupCallback(GroupModifyActivity owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog, int position) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.position = position;
	}

	@Override
	public void onSuccess(int statusCode, String data, byte[] rawData) {
		progressDialog.dismiss();
		owner.groups.remove(position);
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// On failure the row stays in the list and the error's message is shown.
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

/*
 * Handles the reply to creating a friend group, always closing the progress dialog. Success
 * reloads the group list, and failure shows the error as a toast.
 */
package com.smart.school.chat.friend;

import android.app.ProgressDialog;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.GroupEntity;
import com.smart.school.chat.GroupCache;

/** The new friend group was made: the groups are read again (the cache too), the new one ticked. */
public class AddGroupCallback extends BaseHandler<GroupEntity> {

	private final ChooseGroupActivity owner;
	private final ProgressDialog progressDialog;

	public AddGroupCallback(ChooseGroupActivity owner, BaseActivity activity, boolean showLoading,
			ProgressDialog progressDialog) {
		super(activity, showLoading);
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onSuccess(int statusCode, GroupEntity data, byte[] rawData) {
		progressDialog.dismiss();
		// The new group is stored before reloading so the reload can tick it.
		owner.currentGroup = data;
		owner.groups.clear();
		// The order matters: the list is emptied and the shared cache invalidated before
		// loadGroups() runs, so the groups come back fresh rather than as they were before the new
		// group existed.
		GroupCache.getInstance().invalidate();
		owner.loadGroups();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		progressDialog.dismiss();
		owner.showToast(error.getMessage());
	}
}

/*
 * Fills GroupModifyActivity's shared groups list from the server's reply and redraws the adapter.
 * DeleteGroupCallback later removes rows from this same list by position.
 */
package com.smart.school.chat;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.GroupEntity;

import java.util.ArrayList;

/** The user's friend groups, listed. */
public class GroupListCallback extends BaseHandler<ArrayList<GroupEntity>> {

	private final GroupModifyActivity owner;

	public GroupListCallback(GroupModifyActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<GroupEntity> data, byte[] rawData) {
		// The list is cleared first so a reload never duplicates rows, and a null reply leaves it
		// empty.
		owner.groups.clear();
		if (data != null) {
			owner.groups.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// On failure the current list is kept and the error's message is shown.
		owner.showToast(error.getMessage());
	}
}

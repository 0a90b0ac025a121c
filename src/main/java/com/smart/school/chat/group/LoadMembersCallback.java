/*
 * Handles the reply to GroupSettingActivity's member request. On success the returned list
 * replaces the grid's items through setItems. On failure only a toast with the error message
 * appears, and the grid keeps what it showed before.
 */
package com.smart.school.chat.group;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.GroupMemberEntity;

import java.util.ArrayList;

/** The discussion group's members, shown in the grid. */
public class LoadMembersCallback extends BaseHandler<ArrayList<GroupMemberEntity>> {

	private final GroupSettingActivity owner;

	public LoadMembersCallback(GroupSettingActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<GroupMemberEntity> data, byte[] rawData) {
		owner.memberGrid.setItems(data);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(error.getMessage());
	}
}

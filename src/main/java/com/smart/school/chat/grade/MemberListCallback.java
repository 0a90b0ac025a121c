/*
 * Replaces GradeMemberActivity's members with the server's list and redraws it. A null reply
 * empties the list. A failure keeps the old members and shows the error's message.
 */
package com.smart.school.chat.grade;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.FriendInfoEntity;

import java.util.ArrayList;

/** The class's members, listed. */
public class MemberListCallback extends BaseHandler<ArrayList<FriendInfoEntity>> {

	private final GradeMemberActivity owner;

	public MemberListCallback(GradeMemberActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<FriendInfoEntity> data, byte[] rawData) {
		owner.members.clear();
		if (data != null) {
			owner.members.addAll(data);
		}
		owner.memberAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(error.getMessage());
	}
}

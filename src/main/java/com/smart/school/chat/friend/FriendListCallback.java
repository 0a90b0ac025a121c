/*
 * Fills AddFriendActivity's result list from a user search reply and tells the user when nothing
 * matched.
 */
package com.smart.school.chat.friend;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.FriendInfoEntity;

import java.util.ArrayList;

/** The users found, listed; none found is told. */
public class FriendListCallback extends BaseHandler<ArrayList<FriendInfoEntity>> {

	private final AddFriendActivity owner;

	public FriendListCallback(AddFriendActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<FriendInfoEntity> data, byte[] rawData) {
		// The old results are cleared first, and a null reply counts as no results. So an empty
		// reply and a null reply both show an empty list and the not-found toast; a failure keeps
		// the previous results.
		owner.friends.clear();
		if (data != null) {
			owner.friends.addAll(data);
		}
		owner.friendAdapter.notifyDataSetChanged();
		if (owner.friends.isEmpty()) {
			owner.showToast("没有找到该用户");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(error.getMessage());
	}
}

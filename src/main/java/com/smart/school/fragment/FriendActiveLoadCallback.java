/*
 * Replaces FriendstrendsFragment's friendActives with the reply, treating null as empty, and
 * refreshes the adapter. On failure it shows a toast through the BaseHandler activity after
 * checking that activity for null. Unlike FamilyLoadCallback, an empty result shows no message.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.FriendActiveEntity;

import java.util.ArrayList;

/** FriendstrendsFragment's list: the friends' activities fill it, or the screen says why not. */
public class FriendActiveLoadCallback extends BaseHandler<ArrayList<FriendActiveEntity>> {

	private final FriendstrendsFragment owner;

	public FriendActiveLoadCallback(FriendstrendsFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<FriendActiveEntity> data, byte[] rawData) {
		owner.friendActives.clear();
		if (data != null) {
			owner.friendActives.addAll(data);
		}
		owner.friendActiveAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (activity != null) {
			activity.showToast(Prompts.of(error, "加载失败"));
		}
	}
}

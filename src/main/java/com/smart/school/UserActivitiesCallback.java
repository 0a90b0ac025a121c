/*
 * Replaces owner.blogEntries with the reply and refreshes activityAdapter. Unlike the other list
 * callbacks it shows no message when the list comes back empty. A failure leaves the old entries
 * in place.
 */
package com.smart.school;

import com.smart.school.api.entity.ActiveBlogEntity;

import java.util.ArrayList;

/** MyBlogActivity: the user's activities fill the list. */
public class UserActivitiesCallback extends BaseHandler<ArrayList<ActiveBlogEntity>> {

	private final MyBlogActivity owner;

	public UserActivitiesCallback(MyBlogActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ActiveBlogEntity> data, byte[] rawData) {
		owner.blogEntries.clear();
		// A null reply is treated as an empty list.
		if (data != null) {
			owner.blogEntries.addAll(data);
		}
		owner.activityAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "动态加载失败"));
	}
}

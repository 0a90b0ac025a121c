/*
 * Replaces owner.blogs with the reply and refreshes the adapter, then tells the user when nothing
 * came back. A failure keeps the current posts and shows an error message.
 */
package com.smart.school;

import com.smart.school.api.entity.DaliyEntity;

import java.util.ArrayList;

/** MyBlogListActivity: a user's blog posts fill the list. */
public class UserBlogListCallback extends BaseHandler<ArrayList<DaliyEntity>> {

	private final MyBlogListActivity owner;

	public UserBlogListCallback(MyBlogListActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<DaliyEntity> data, byte[] rawData) {
		// Clearing first means a null reply ends as an empty list, which triggers the empty
		// message.
		owner.blogs.clear();
		if (data != null) {
			owner.blogs.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		if (owner.blogs.isEmpty()) {
			owner.showToast("还没有博文");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "博文加载失败"));
	}
}

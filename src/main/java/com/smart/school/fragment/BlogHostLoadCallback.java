/*
 * Receives the blog-owner list from BlogApi, replaces BlogHostFragment's blogHosts with it, and
 * notifies the adapter. A failure only shows a toast through the activity held by BaseHandler.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.BlogHostEntity;

import java.util.ArrayList;

/** BlogHostFragment's list: the blog owners fill it, or the screen says why not. */
public class BlogHostLoadCallback extends BaseHandler<ArrayList<BlogHostEntity>> {

	private final BlogHostFragment owner;

	public BlogHostLoadCallback(BlogHostFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<BlogHostEntity> data, byte[] rawData) {
		// Cleared first so that a reload replaces the list instead of appending to it; a null
		// reply leaves the list empty.
		owner.blogHosts.clear();
		if (data != null) {
			owner.blogHosts.addAll(data);
		}
		owner.blogHostAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (activity != null) {
			activity.showToast(Prompts.of(error, "加载失败"));
		}
	}
}

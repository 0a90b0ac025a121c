/*
 * Handles the hot post reply for HotBlogFragment. On success it refills the fragment's hotBlogs
 * list and tells its adapter to redraw. On failure it shows a toast through the handler's
 * activity, if there is one.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.HotBowenEntity;

import java.util.ArrayList;

/** HotBlogFragment's list: the hot posts fill it, or the screen says why not. */
public class HotBlogLoadCallback extends BaseHandler<ArrayList<HotBowenEntity>> {

	private final HotBlogFragment owner;

	public HotBlogLoadCallback(HotBlogFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<HotBowenEntity> data, byte[] rawData) {
		// Clearing first makes each reply replace the list rather than extend it, and a null reply
		// leaves the list empty.
		owner.hotBlogs.clear();
		if (data != null) {
			owner.hotBlogs.addAll(data);
		}
		owner.hotBlogAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (activity != null) {
			activity.showToast(Prompts.of(error, "加载失败"));
		}
	}
}

/*
 * Handles the hot topic reply for HotTopicFragment. On success it refills hotTopics and refreshes
 * hotTopicAdapter. On failure it shows a toast on the handler's activity, if there is one.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.HotTopicEntity;

import java.util.ArrayList;

/** HotTopicFragment's list: the hot topics fill it, or the screen says why not. */
public class HotTopicLoadCallback extends BaseHandler<ArrayList<HotTopicEntity>> {

	private final HotTopicFragment owner;

	public HotTopicLoadCallback(HotTopicFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<HotTopicEntity> data, byte[] rawData) {
		// The list is cleared before adding, so a reply replaces the list rather than extending
		// it, and a null reply leaves it empty.
		owner.hotTopics.clear();
		if (data != null) {
			owner.hotTopics.addAll(data);
		}
		owner.hotTopicAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (activity != null) {
			activity.showToast(Prompts.of(error, "加载失败"));
		}
	}
}

/*
 * Stores the reply in owner.topicDetails even when it is null, sets the screen title from the hot
 * title when present, and then refreshes commentAdapter.
 */
package com.smart.school;

import com.smart.school.api.entity.HotdetailsEntity;

/** BlogInfoActivity: a topic with its comments, shown in the comment list. */
public class TopicCallback extends BaseHandler<HotdetailsEntity> {

	private final BlogInfoActivity owner;

	public TopicCallback(BlogInfoActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, HotdetailsEntity data, byte[] rawData) {
		owner.topicDetails = data;
		// The title changes only when the reply, its bean and hottitle are all non-null; otherwise
		// the previous title stays.
		if (data != null && data.getBean() != null && data.getBean().getHottitle() != null) {
			owner.setTitle(data.getBean().getHottitle());
		}
		owner.commentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "话题加载失败"));
	}
}

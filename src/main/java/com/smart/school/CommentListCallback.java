/*
 * Stores the loaded entry with its comments in BlogInfoActivity's blogInfo, which CommentAdapter
 * reads when no topicDetails is set; the screen takes the entry's title when there is one.
 */
package com.smart.school;

import com.smart.school.api.entity.DaliyInfoEntity;

/** BlogInfoActivity: the entry with its comments, shown in the comment list. */
public class CommentListCallback extends BaseHandler<DaliyInfoEntity> {

	private final BlogInfoActivity owner;

	public CommentListCallback(BlogInfoActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, DaliyInfoEntity data, byte[] rawData) {
		// Assigned even when null, which makes CommentAdapter fall back to an empty list unless
		// topicDetails is set.
		owner.blogInfo = data;
		if (data != null && data.getBean() != null && data.getBean().getTitle() != null) {
			owner.setTitle(data.getBean().getTitle());
		}
		owner.commentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "评论加载失败"));
	}
}

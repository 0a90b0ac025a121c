/*
 * Adds a posted comment on the spot without reloading. topicDetails is checked before blogInfo,
 * and the comment goes into that object's beans, which is the list the comment adapter is told to
 * redraw. The success toast shows even when neither object is loaded or the reply is null.
 */
package com.smart.school;

import com.smart.school.api.bean.DaliyCommentBean;

import java.util.ArrayList;

/** BlogInfoActivity's comment: the comment the server stored joins the list under the entry or topic. */
public class PostCommentCallback extends BaseHandler<DaliyCommentBean> {

	private final BlogInfoActivity owner;
	private final String content;
	private final String replyToId;

	public PostCommentCallback(BlogInfoActivity owner, BaseActivity activity, boolean showLoading, String content,
			String replyToId) {
		super(activity, showLoading);
		this.owner = owner;
		this.content = content;
		this.replyToId = replyToId;
	}

	@Override
	public void onSuccess(int statusCode, DaliyCommentBean data, byte[] rawData) {
		ArrayList<DaliyCommentBean> comments = null;
		if (owner.topicDetails != null) {
			// A missing list is created and set back on the entity, so the added comment stays
			// with it.
			if (owner.topicDetails.getBeans() == null) {
				owner.topicDetails.setBeans(new ArrayList<DaliyCommentBean>());
			}
			comments = owner.topicDetails.getBeans();
		} else if (owner.blogInfo != null) {
			if (owner.blogInfo.getBeans() == null) {
				owner.blogInfo.setBeans(new ArrayList<DaliyCommentBean>());
			}
			comments = owner.blogInfo.getBeans();
		}
		// With neither object loaded, comments stays null and nothing is added.
		if (comments != null && data != null) {
			comments.add(data);
			owner.commentAdapter.notifyDataSetChanged();
		}
		owner.showToast("评论成功");
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "评论失败"));
	}
}

/*
 * Handles DaliyInfoActivity's comment post, whose payload is the one stored comment. It is
 * appended to the owner entity's comment list, which is created when absent, and the toast names
 * the person answered when there is one.
 */
package com.smart.school;

import com.smart.school.api.bean.DaliyCommentBean;

import java.util.ArrayList;

/** DaliyInfoActivity's comment (to toName/toUid when it answers one): the stored comment joins the list. */
public class CommentCallback extends BaseHandler<DaliyCommentBean> {

	private final DaliyInfoActivity owner;
	private final String toName;
	private final String toUid;

	public CommentCallback(DaliyInfoActivity owner, BaseActivity activity, boolean showLoading, String toName, String toUid) {
		super(activity, showLoading);
		this.owner = owner;
		this.toName = toName;
		this.toUid = toUid;
	}

	@Override
	public void onSuccess(int statusCode, DaliyCommentBean data, byte[] rawData) {
		// Nothing is appended when the entity has not loaded or the reply holds no comment, yet
		// the success toast still shows.
		if (owner.entity != null && data != null) {
			if (owner.entity.getBeans() == null) {
				owner.entity.setBeans(new ArrayList<DaliyCommentBean>());
			}
			owner.entity.getBeans().add(data);
			owner.adapter.notifyDataSetChanged();
		}
		// An empty or null toName means a plain comment; toName X gives 已回复X.
		owner.showToast(toName == null || toName.length() == 0 ? "评论成功" : "已回复" + toName);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "评论失败"));
	}
}

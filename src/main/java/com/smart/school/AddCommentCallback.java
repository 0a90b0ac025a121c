/*
 * Handles the reply to PhotoInfoActivity's comment request, whose payload is the photo's whole
 * comment list. Success replaces the adapter's list in place and resets the owner's comment state;
 * failure only shows a toast.
 */
package com.smart.school;

import android.view.View;

import com.smart.school.api.bean.DaliyCommentBean;

import java.util.ArrayList;
import java.util.List;

/** PhotoInfoActivity's comment sent: the photo's comments are shown anew and the box is cleared and closed. */
public class AddCommentCallback extends BaseHandler<ArrayList<DaliyCommentBean>> {

	private final PhotoInfoActivity owner;

	public AddCommentCallback(PhotoInfoActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<DaliyCommentBean> data, byte[] rawData) {
		// The adapter is cast to PhotoInfoAdapter and its own list is edited, so clear and addAll
		// reach the rows without handing over a new list.
		List<DaliyCommentBean> comments = ((PhotoInfoAdapter) owner.adapter).comments();
		comments.clear();
		// Success must carry a list, because addAll with null throws NullPointerException.
		comments.addAll(data);
		owner.adapter.notifyDataSetChanged();
		// The count is taken after the refresh, e.g. 3 comments give 3条评论.
		owner.photoCountView.setText(comments.size() + "条评论");
		// commentText, remark, the box's text and its hint are all cleared so the next comment
		// starts with no leftover reply state.
		owner.commentText = "";
		owner.remark = "";
		owner.commentInput.setText("");
		owner.commentInput.setHint("");
		owner.commentInput.setVisibility(View.GONE);
		owner.showToast("评论成功");
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "评论失败"));
	}
}

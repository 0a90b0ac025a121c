/*
 * Turns a tap on one of BlogInfoActivity's comment rows into reply mode: the target is stored, and
 * the input is shown and focused with a hint naming the commenter.
 */
package com.smart.school;

import android.view.View;
import android.widget.AdapterView;

import com.smart.school.api.bean.DaliyCommentBean;

/** BlogInfoActivity: tapping a comment opens the comment box to answer it. */
public class CommentItemClickListener implements AdapterView.OnItemClickListener {

	private final BlogInfoActivity owner;

	public CommentItemClickListener(BlogInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Going through commentAdapter makes the index match whichever list the adapter shows now,
		// topic or entry.
		DaliyCommentBean c = (DaliyCommentBean) owner.commentAdapter.getItem(position);
		// The tapped comment's id is kept in replyTo for the code that sends the comment.
		owner.replyTo = c.getId();
		owner.commentInput.setHint("回复 " + c.getRname());
		owner.commentInput.setVisibility(View.VISIBLE);
		owner.commentInput.requestFocus();
	}
}

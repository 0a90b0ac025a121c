/*
 * Turns a tap on DaliyInfoActivity's comment list into reply mode, storing the target's id and
 * showing the focused input with a 回复 hint.
 */
package com.smart.school;

import android.view.View;
import android.widget.AdapterView;

import com.smart.school.api.bean.DaliyCommentBean;

/** DaliyInfoActivity: tapping a comment opens the comment box to answer it (its id in commentDraft). */
public class CommentItemClickListener2 implements AdapterView.OnItemClickListener {

	private final DaliyInfoActivity owner;

	public CommentItemClickListener2(DaliyInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 never opens a reply; from 1 on, the position goes to the adapter unchanged.
		if (position == 0) {
			return;
		}
		DaliyCommentBean c = (DaliyCommentBean) owner.adapter.getItem(position);
		// commentDraft holds the comment's id, not any text.
		owner.commentDraft = c.getId();
		owner.commentInput.setHint("回复 " + c.getRname());
		owner.commentInput.setVisibility(View.VISIBLE);
		owner.commentInput.requestFocus();
	}
}

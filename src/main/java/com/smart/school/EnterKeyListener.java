/*
 * Sends the typed comment when Enter is released, picking the reply target from the loaded
 * comments, then clears and hides the input box.
 */
package com.smart.school;

import android.view.KeyEvent;
import android.view.View;

import com.smart.school.api.bean.DaliyCommentBean;

/**
 * DaliyInfoActivity's comment box: Enter sends the comment, as an answer to the comment whose id
 * commentDraft holds (set by CommentItemClickListener2), else on the entry.
 */
public class EnterKeyListener implements View.OnKeyListener {

	private final DaliyInfoActivity owner;

	public EnterKeyListener(DaliyInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		if (event.getAction() != KeyEvent.ACTION_UP) {
			// The Enter press is consumed so it adds no line break, and sending waits for the key
			// release so one press sends only once.
			return true;
		}
		String content = owner.commentInput.getText().toString().trim();
		if (content.length() == 0) {
			owner.showToast("请输入评论内容");
			return true;
		}
		String toUid = "", toName = "";
		if (owner.entity != null && owner.entity.getBeans() != null) {
			for (DaliyCommentBean c : owner.entity.getBeans()) {
				// commentDraft must be non-null here; if no comment matches, both targets stay
				// empty and the comment goes on the entry itself.
				if (owner.commentDraft.equals(c.getId())) {
					toUid = c.getUid();
					toName = c.getRname();
				}
			}
		}
		owner.addComment(toUid, toName, content);
		owner.commentInput.getEditableText().clear();
		owner.commentInput.setVisibility(View.GONE);
		return true;
	}
}

/*
 * Key listener on PhotoInfoActivity's commentInput; only Enter is handled, and other keys return
 * false so the box still receives them.
 */
package com.smart.school;

import android.view.KeyEvent;
import android.view.View;

/** PhotoInfoActivity's comment box: Enter sends the text typed as a comment. */
public class CommentKeyListener implements View.OnKeyListener {

	private final PhotoInfoActivity owner;

	public CommentKeyListener(PhotoInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		// Acting only on key-up sends once per press, while returning true for the down event as
		// well keeps Enter from reaching the box.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			String text = owner.commentInput.getText().toString().trim();
			// Text made only of whitespace trims to empty and is refused with a toast.
			if (text.length() == 0) {
				owner.showToast("请输入评论内容");
			} else {
				owner.commentText = text;
				owner.submitComment();
			}
		}
		return true;
	}
}

/*
 * Attached to BlogInfoActivity's comment box, it recolours sendButton after every edit:
 * tab_checked_text while the box holds text, black once it is emptied. Only the colour changes;
 * sending is not blocked here.
 */
package com.smart.school;

import android.text.Editable;
import android.text.TextWatcher;

/** BlogInfoActivity: the send button is highlighted while the comment box holds text. */
public class CommentTextWatcher implements TextWatcher {

	private final BlogInfoActivity owner;

	public CommentTextWatcher(BlogInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.sendButton.setTextColor(owner.getResources().getColor(s.length() > 0 ? R.color.tab_checked_text : R.color.black));
	}
}

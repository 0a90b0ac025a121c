/*
 * Trims INeedLeaveActivity's reason to MAX characters and warns with a toast whenever text was
 * cut.
 */
package com.smart.school.tebook;

import android.text.Editable;
import android.text.TextWatcher;

/** INeedLeaveActivity's reason: at most 200 characters. */
public class ContentTextWatcher implements TextWatcher {

	private static final int MAX = 200;
	private final INeedLeaveActivity owner;

	public ContentTextWatcher(INeedLeaveActivity owner) {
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
		if (s.length() > MAX) {
			// Deleting here fires the watcher again, but the text is then exactly MAX long, so it
			// stops; pasting 250 characters keeps the first 200.
			s.delete(MAX, s.length());
			owner.showToast("请假内容不能超过" + MAX + "字");
		}
	}
}

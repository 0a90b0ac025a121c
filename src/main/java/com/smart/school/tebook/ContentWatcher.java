/*
 * Shows a toast while the homework content is longer than 800 characters; the text itself is left
 * as typed.
 */
package com.smart.school.tebook;

import android.text.Editable;
import android.text.TextWatcher;

/** MakeHomeWorkActivity's 内容: once it reaches 800 characters the teacher is told. */
public class ContentWatcher implements TextWatcher {

	private final MakeHomeWorkActivity owner;

	public ContentWatcher(MakeHomeWorkActivity owner) {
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
		// This runs on every edit, so each further keystroke past 800 shows the toast again.
		if (s.length() > 800) {
			owner.showToast("内容长度已达上限");
		}
	}
}

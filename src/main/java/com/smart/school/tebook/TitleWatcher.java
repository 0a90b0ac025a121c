/*
 * Watches the title field of MakeHomeWorkActivity and shows a limit toast after any edit that
 * leaves more than 50 characters. The text is left as it is.
 */
package com.smart.school.tebook;

import android.text.Editable;
import android.text.TextWatcher;

/** MakeHomeWorkActivity's 标题: once it reaches 50 characters the teacher is told. */
public class TitleWatcher implements TextWatcher {

	private final MakeHomeWorkActivity owner;

	public TitleWatcher(MakeHomeWorkActivity owner) {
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
		// The check runs after every change, so each further edit beyond 50 characters repeats the
		// toast.
		if (s.length() > 50) {
			owner.showToast("标题长度已达上限");
		}
	}
}

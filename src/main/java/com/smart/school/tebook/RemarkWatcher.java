/*
 * Watches the remark field of MakeHomeWorkActivity and shows a limit toast after any edit that
 * leaves more than 200 characters. The text itself is left as it is.
 */
package com.smart.school.tebook;

import android.text.Editable;
import android.text.TextWatcher;

/** MakeHomeWorkActivity's 备注: once it reaches 200 characters the teacher is told. */
public class RemarkWatcher implements TextWatcher {

	private final MakeHomeWorkActivity owner;

	public RemarkWatcher(MakeHomeWorkActivity owner) {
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
		// The check runs after every change, so each further edit beyond 200 characters shows the
		// toast again.
		if (s.length() > 200) {
			owner.showToast("备注长度已达上限");
		}
	}
}

/*
 * Updates the counter after every edit.
 */
package com.smart.school;

import android.text.Editable;
import android.text.TextWatcher;

/** AlertSayActivity: shows how many characters the say has of the 140 it may hold. */
public class SayTextWatcher implements TextWatcher {

	private final AlertSayActivity owner;

	public SayTextWatcher(AlertSayActivity owner) {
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
		// length counts UTF-16 chars, so 12 chars show "12/140".
		owner.countView.setText(s.length() + "/140");
	}
}

/*
 * Attached to LoginActivity's account field, it recolours the activity's accountDivider after
 * every edit, judging by the field's length alone.
 */
package com.smart.school;

import android.text.Editable;
import android.text.TextWatcher;

/** The 账号 field's underline: red while it holds text, grey when empty (as the login screen starts). */
public class AccountTextWatcher implements TextWatcher {

	private final LoginActivity activity;

	public AccountTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only empty versus non-empty matters: typing one letter gives red1, and deleting back to
		// length 0 returns login_divider; the colour is read from the activity's Resources.
		activity.accountDivider.setBackgroundColor(activity.getResources().getColor(
				s.length() > 0 ? R.color.red1 : R.color.login_divider));
	}
}

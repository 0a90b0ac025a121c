/*
 * Acts on message 0 only, and only while FlashActivity is not finishing. Any other message, or a
 * closing screen, is ignored, so no login or jump starts on a screen that is going away.
 */
package com.smart.school;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.smart.school.util.RoleUtil;

/**
 * The start screen's decision (message 0): with a stored login (the remembered account and its password)
 * it logs in on its own; without one it goes on to the login screen after the delay.
 */
public class SplashHandler extends Handler {

	private final FlashActivity activity;

	public SplashHandler(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0 || activity.isFinishing()) {
			return;
		}
		String[] account = RoleUtil.getInstance(activity).getAccount();
		// Index 0 holds the account and index 1 the password; both must be non-empty. A null or
		// empty value in either slot falls back to the delayed jump.
		if (!TextUtils.isEmpty(account[0]) && !TextUtils.isEmpty(account[1])) {
			activity.autoLogin(account[0], account[1]);
		} else {
			activity.jumpAfterDelay();
		}
	}
}

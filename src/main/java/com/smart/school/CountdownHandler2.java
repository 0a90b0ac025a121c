/*
 * Ticks ApplyNewClassActivity's own countdown field each second on the main thread, shows it on
 * the code button and reposts message 1 until it reaches zero.
 */
package com.smart.school;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** ApplyNewClassActivity's resend countdown: message 1 ticks once a second until the code button is enabled again. */
public class CountdownHandler2 extends Handler {

	private final ApplyNewClassActivity owner;

	public CountdownHandler2(ApplyNewClassActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		if (owner.countdown > 0) {
			owner.sendCodeButton.setText(owner.countdown + "秒后重发");
			owner.countdown--;
			sendEmptyMessageDelayed(1, 1000);
		} else {
			// Resetting to 60 lets the next press start a full countdown.
			owner.countdown = 60;
			owner.sendCodeButton.setText("获取验证码");
			owner.sendCodeButton.setEnabled(true);
		}
	}
}

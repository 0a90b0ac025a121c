/*
 * Runs the once-a-second resend countdown on the SMS code button of whichever screen it was built
 * with. The remaining seconds live in that screen, and each tick reads them, shows them and lowers
 * them, then reposts itself until zero restores the button.
 */
package com.smart.school;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

/**
 * The resend countdown of the SMS code button (FindPassWordActivity's countdown, RegisterActivity's
 * countdownSeconds): message 1 ticks once a second, showing the seconds left, until the button is enabled again.
 */
public class CountdownHandler extends Handler {

	private final FindPassWordActivity findOwner;
	private final RegisterActivity registerOwner;

	public CountdownHandler(FindPassWordActivity owner) {
		// Uses the main looper, so button updates run on the UI thread.
		super(Looper.getMainLooper());
		this.findOwner = owner;
		this.registerOwner = null;
	}

	public CountdownHandler(RegisterActivity owner) {
		super(Looper.getMainLooper());
		this.findOwner = null;
		this.registerOwner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		Button button = findOwner != null ? findOwner.sendCodeButton : registerOwner.codeButton;
		int left = findOwner != null ? findOwner.countdown : registerOwner.countdownSeconds;
		// Example: from 3 the label shows 3, then 2, then 1; the next tick sees 0, resets the
		// count to 60 and enables the button.
		if (left > 0) {
			button.setText(left + "秒后重发");
			setLeft(left - 1);
			sendEmptyMessageDelayed(1, 1000);
		} else {
			setLeft(60);
			button.setText("获取验证码");
			button.setEnabled(true);
		}
	}

	private void setLeft(int seconds) {
		if (findOwner != null) {
			findOwner.countdown = seconds;
		} else {
			registerOwner.countdownSeconds = seconds;
		}
	}
}

/*
 * Runs the same tick loop as the class screen, but over ApplyNewSchoolUActivity's
 * countdownSeconds, which is shown, lowered and reposted each second.
 */
package com.smart.school;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** ApplyNewSchoolUActivity's resend countdown: message 1 ticks once a second until the code button is enabled again. */
public class CountdownHandler3 extends Handler {

	private final ApplyNewSchoolUActivity owner;

	public CountdownHandler3(ApplyNewSchoolUActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		// Example: at 1 the label shows 1 and the count drops to 0; a second later the 0 branch
		// restores 60 and enables the button again.
		if (owner.countdownSeconds > 0) {
			owner.sendCodeButton.setText(owner.countdownSeconds + "秒后重发");
			owner.countdownSeconds--;
			sendEmptyMessageDelayed(1, 1000);
		} else {
			owner.countdownSeconds = 60;
			owner.sendCodeButton.setText("获取验证码");
			owner.sendCodeButton.setEnabled(true);
		}
	}
}

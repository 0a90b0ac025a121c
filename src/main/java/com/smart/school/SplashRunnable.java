/*
 * Fills SmartApplication.deviceToken from the push agent's registration id and saves it through
 * RoleUtil, only when the field is the empty string.
 */
package com.smart.school;

import com.smart.school.application.SmartApplication;
import com.smart.school.util.RoleUtil;
import com.umeng.message.PushAgent;

/** First step of the start screen: takes push's registration id as the device token when none is held yet. */
public class SplashRunnable implements Runnable {

	private final FlashActivity activity;

	public SplashRunnable(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A token that is already set, or a null field, is not equal to "", so it is left
		// untouched and nothing is saved.
		if ("".equals(SmartApplication.deviceToken)) {
			SmartApplication.deviceToken = PushAgent.getInstance(activity).getRegistrationId();
			RoleUtil.getInstance(activity).saveDeviceToken(SmartApplication.deviceToken);
		}
	}
}

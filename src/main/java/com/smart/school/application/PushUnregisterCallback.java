/*
 * When push unregisters, clears the device token in both places PushRegisterCallback set it: the
 * static SmartApplication field and RoleUtil.
 */
package com.smart.school.application;

import com.smart.school.util.RoleUtil;
import com.umeng.message.IUmengUnregisterCallback;

/** Drops the device token when push unregisters. */
public class PushUnregisterCallback implements IUmengUnregisterCallback {

	private final SmartApplication application;

	public PushUnregisterCallback(SmartApplication application) {
		this.application = application;
	}

	@Override
	public void onUnregistered(String registrationId) {
		// Cleared together, so the static field and RoleUtil's copy stay in step.
		SmartApplication.deviceToken = "";
		RoleUtil.getInstance(application).setDeviceToken("");
	}
}

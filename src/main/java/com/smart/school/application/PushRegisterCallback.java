/*
 * When push registration succeeds, stores the registration id in two places: the static
 * SmartApplication.deviceToken and RoleUtil. The login calls later send this token.
 */
package com.smart.school.application;

import com.smart.school.util.RoleUtil;
import com.umeng.message.IUmengRegisterCallback;

/** Keeps the registration id push hands out as the device token sent with the login. */
public class PushRegisterCallback implements IUmengRegisterCallback {

	private final SmartApplication application;

	public PushRegisterCallback(SmartApplication application) {
		this.application = application;
	}

	@Override
	public void onRegistered(String registrationId) {
		// The static field and RoleUtil's copy are set together so the two hold the same token.
		SmartApplication.deviceToken = registrationId;
		RoleUtil.getInstance(application).setDeviceToken(registrationId);
	}
}

/*
 * Built by FlashActivity with the stored user id and password. It passes no activity and
 * showLoading false to BaseHandler, so no progress shows, onRequestError is never reached, and the
 * request context falls back to SmartApplication's.
 */
package com.smart.school;

import com.smart.school.api.entity.UserInfoEntity;
import com.smart.school.util.RoleUtil;

/**
 * The start screen's login with the stored account: on success the user is kept as the logged-in one; either
 * way the screen goes on after its delay (home screen or, when refused, the login screen).
 */
public class AutoLoginCallback extends BaseHandler<UserInfoEntity> {

	private final FlashActivity owner;
	private final String userid;
	private final String pwd;

	public AutoLoginCallback(FlashActivity owner, String userid, String pwd) {
		super(null, false);
		this.owner = owner;
		this.userid = userid;
		this.pwd = pwd;
	}

	@Override
	public void onSuccess(int statusCode, UserInfoEntity data, byte[] rawData) {
		// The remember-password flag comes from RoleUtil's stored setting, as no checkbox exists
		// on the start screen.
		PerformLoginCallback.keepUser(owner, data, userid, pwd, RoleUtil.getInstance(owner).isRememberPassword());
		owner.jumpAfterDelay();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// Failure still moves on, so a refused or unreachable login never leaves the start screen
		// waiting.
		owner.jumpAfterDelay();
	}
}

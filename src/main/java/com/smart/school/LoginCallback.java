/*
 * Stores the user returned by the login that follows registration as the current user and closes
 * RegisterActivity with RESULT_OK; a failure only shows why.
 */
package com.smart.school;

import android.app.Activity;

import com.smart.school.api.entity.UserInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.RoleUtil;

/**
 * RegisterActivity's login of the account just made: the user is kept as the logged-in one and the screen
 * returns RESULT_OK (LoginActivity then opens the home screen).
 */
public class LoginCallback extends BaseHandler<UserInfoEntity> {

	private final RegisterActivity owner;
	private final String phone;
	private final String name;

	public LoginCallback(RegisterActivity owner, BaseActivity activity, boolean showLoading, String phone, String name) {
		super(activity, showLoading);
		this.owner = owner;
		this.phone = phone;
		this.name = name;
	}

	@Override
	public void onSuccess(int statusCode, UserInfoEntity data, byte[] rawData) {
		// The same uid goes into each of these static fields and into RoleUtil; a non-empty token
		// is what JumpRunnable checks to skip the login screen.
		SmartApplication.userInfo = data;
		SmartApplication.user = data;
		SmartApplication.token = data.getUid();
		SmartApplication.uid = data.getUid();
		SmartApplication.userId = data.getUid();
		RoleUtil.getInstance(owner).setUid(data.getUid());
		owner.showToast("注册成功");
		// The result is set before finish so the calling screen receives it.
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "登录失败"));
	}
}

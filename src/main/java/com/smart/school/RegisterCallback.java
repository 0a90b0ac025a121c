/*
 * On a successful registration, passes the mobile and rname from the server's reply, not the form
 * fields, to RegisterActivity.checkAccount.
 */
package com.smart.school;

import com.smart.school.api.entity.UserInfoEntity;

/** RegisterActivity's registration: the new account (the server's reply) then logs in. */
public class RegisterCallback extends BaseHandler<UserInfoEntity> {

	private final RegisterActivity owner;
	private final String password;

	public RegisterCallback(RegisterActivity owner, BaseActivity activity, boolean showLoading, String password) {
		super(activity, showLoading);
		this.owner = owner;
		this.password = password;
	}

	@Override
	public void onSuccess(int statusCode, UserInfoEntity data, byte[] rawData) {
		// checkAccount is reached only when the reply carries a UserInfoEntity; a failure stops at
		// the toast.
		owner.checkAccount(data.getMobile(), data.getRname());
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "注册失败"));
	}
}

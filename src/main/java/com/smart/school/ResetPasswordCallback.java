/*
 * Closes FindPassWordActivity only on success, after the toast. A failure keeps the screen open
 * and shows the server's prompt or 密码重置失败.
 */
package com.smart.school;

/** FindPassWordActivity's reset: on success the screen closes (the new password is the login's from now on). */
public class ResetPasswordCallback extends BaseHandler<Object> {

	private final FindPassWordActivity owner;
	private final String password;

	public ResetPasswordCallback(FindPassWordActivity owner, BaseActivity activity, boolean showLoading, String password) {
		super(activity, showLoading);
		this.owner = owner;
		this.password = password;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.showToast("密码重置成功，请用新密码登录");
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "密码重置失败"));
	}
}

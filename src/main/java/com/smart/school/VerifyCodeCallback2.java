/*
 * On success it disables sendCodeButton, sets owner.countdown to 60 and posts message 1 to
 * owner.handler, restarting the count on each successful send. A failure only shows a message.
 */
package com.smart.school;

/** ApplyNewClassActivity's verification code request: on success the code button counts down before it can resend. */
public class VerifyCodeCallback2 extends BaseHandler<Object> {

	private final ApplyNewClassActivity owner;

	public VerifyCodeCallback2(ApplyNewClassActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.showToast("验证码已发送，请注意查收");
		owner.sendCodeButton.setEnabled(false);
		owner.countdown = 60;
		owner.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "验证码发送失败"));
	}
}

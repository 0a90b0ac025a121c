/*
 * After the code is accepted, switches FindPassWordActivity to its reset step. isResetStep is set
 * first, then the phone and code rows are hidden, the password and confirm rows are shown, and the
 * next button is relabelled. A failure keeps the screen on the first step.
 */
package com.smart.school;

import android.view.View;

/** FindPassWordActivity's code check: on success the screen moves to its second step, the new password. */
public class VerifyCodeCallback extends BaseHandler<Object> {

	private final FindPassWordActivity owner;

	public VerifyCodeCallback(FindPassWordActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.isResetStep = true;
		owner.phoneLayout.setVisibility(View.GONE);
		owner.codeLayout.setVisibility(View.GONE);
		owner.passwordLayout.setVisibility(View.VISIBLE);
		owner.confirmLayout.setVisibility(View.VISIBLE);
		owner.nextButton.setText("完成");
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "验证失败"));
	}
}

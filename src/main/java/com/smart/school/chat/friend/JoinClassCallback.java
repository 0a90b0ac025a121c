package com.smart.school.chat.friend;

import android.app.Activity;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;

/** ValidateMsgActivity's application to join a class: on success it says so and closes with RESULT_OK. */
public class JoinClassCallback extends BaseHandler<Object> {

	private final ValidateMsgActivity owner;

	public JoinClassCallback(ValidateMsgActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.showToast("申请已提交，请等待审核");
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		String prompt = error == null ? null : error.getMessage();
		owner.showToast(prompt == null || prompt.length() == 0 || error instanceof com.android.volley.VolleyError ? "申请提交失败" : prompt);
	}
}

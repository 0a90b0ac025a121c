/*
 * BaseHandler for the notice send, built with the BaseActivity and the loading flag the base class
 * takes.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;

/** INeedNotifyActivity's send: on success says so and closes the form with RESULT_OK. */
public class AddNotifyCallback extends BaseHandler<Object> {

	private final INeedNotifyActivity owner;

	public AddNotifyCallback(INeedNotifyActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		// It toasts first, then sets the result, then finishes, so the calling screen receives
		// RESULT_OK when the form closes.
		owner.showToast("发送成功");
		owner.setResult(BaseActivity.RESULT_OK);
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// On failure the form stays open and shows the text Prompts.of gives for the error.
		owner.showToast(Prompts.of(error, "发送失败"));
	}
}

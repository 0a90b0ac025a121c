/*
 * Ends FeedBackActivity after a successful submit; a failure shows why and keeps the screen open
 * so the user can try again.
 */
package com.smart.school;

/** FeedBackActivity's submit: on success thanks the user and closes the screen. */
public class FeedbackCallback extends BaseHandler<Object> {

	private final FeedBackActivity owner;

	public FeedbackCallback(FeedBackActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.showToast("提交成功，感谢您的反馈");
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "提交失败"));
	}
}

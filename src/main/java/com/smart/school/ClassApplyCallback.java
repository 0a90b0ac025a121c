/*
 * Handles ApplyNewClassActivity's submission; the payload is ignored, success toasts and finishes
 * the owner, and failure toasts and leaves the form open for another try.
 */
package com.smart.school;

/** ApplyNewClassActivity's submitted application: on success the screen tells so and closes. */
public class ClassApplyCallback extends BaseHandler<Object> {

	private final ApplyNewClassActivity owner;

	public ClassApplyCallback(ApplyNewClassActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.showToast("申请已提交，请等待审核");
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "申请提交失败"));
	}
}

/*
 * Closes ApplyNewSchool only on success, after the toast. A failure keeps the screen open and
 * shows the server's prompt or 申请提交失败.
 */
package com.smart.school;

/** ApplyNewSchool's submitted application: on success the screen tells so and closes. */
public class SchoolApplyCallback extends BaseHandler<Object> {

	private final ApplyNewSchool owner;

	public SchoolApplyCallback(ApplyNewSchool owner, BaseActivity activity, boolean showLoading) {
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

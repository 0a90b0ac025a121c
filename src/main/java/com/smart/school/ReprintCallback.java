/*
 * Only reports the reprint request's outcome as a toast, success or the server's prompt; no state
 * on BlogInfoActivity changes.
 */
package com.smart.school;

/** BlogInfoActivity's reprint (转载). */
public class ReprintCallback extends BaseHandler<Object> {

	private final BlogInfoActivity owner;

	public ReprintCallback(BlogInfoActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.showToast("转载成功");
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "转载失败"));
	}
}

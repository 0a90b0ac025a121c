/*
 * Only reports the outcome of DaliyInfoActivity's forward request with a toast; the page itself is
 * not changed.
 */
package com.smart.school;

/** DaliyInfoActivity's forward (转载). */
public class ForwardCallback extends BaseHandler<Object> {

	private final DaliyInfoActivity owner;

	public ForwardCallback(DaliyInfoActivity owner, BaseActivity activity, boolean showLoading) {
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

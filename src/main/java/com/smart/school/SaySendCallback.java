/*
 * Returns the text captured when the say was sent, not the edit box's current text. RESULT_OK and
 * the "content" extra are set only on success; a failure leaves the screen open with a toast.
 */
package com.smart.school;

import android.app.Activity;
import android.content.Intent;

/** AlertSayActivity's publish: on success gives the say back to the caller (extra "content") and closes. */
public class SaySendCallback extends BaseHandler<Object> {

	private final AlertSayActivity owner;
	private final String content;

	public SaySendCallback(AlertSayActivity owner, BaseActivity activity, boolean showLoading, String content) {
		super(activity, showLoading);
		this.owner = owner;
		this.content = content;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.showToast("发布成功");
		// The result is set before finish so the caller receives it.
		owner.setResult(Activity.RESULT_OK, new Intent().putExtra("content", content));
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "发布失败"));
	}
}

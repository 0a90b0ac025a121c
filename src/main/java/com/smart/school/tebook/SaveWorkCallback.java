/*
 * Handles the reply to the first save of a homework. The returned id goes into the owner's
 * workDetail, and then uploadMedia sends the pictures and voices under it. On failure the screen
 * shows "保存失败", or the text that Prompts.of gives for the error.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;

/** The homework stored: its id comes back and its new pictures and voices go up under it. */
public class SaveWorkCallback extends BaseHandler<String> {

	private final MakeHomeWorkActivity owner;

	public SaveWorkCallback(MakeHomeWorkActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, String workId, byte[] rawData) {
		owner.workDetail.setId(workId);
		owner.uploadMedia(workId);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "保存失败"));
	}
}

/*
 * Handler for the add-leave request, typed to a String result. On success it passes the returned
 * leave id to INeedLeaveActivity.uploadAttachments. On failure it shows a toast built by
 * Prompts.of from the error and a fixed failure text.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;

/** The leave request added: its id comes back and the attachments go up under it. */
public class AddLeaveCallback extends BaseHandler<String> {

	private final INeedLeaveActivity owner;

	public AddLeaveCallback(INeedLeaveActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, String leaveId, byte[] rawData) {
		owner.uploadAttachments(leaveId);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "请假申请提交失败"));
	}
}

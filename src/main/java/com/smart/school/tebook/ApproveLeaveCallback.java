/*
 * BaseHandler that ignores the reply body. On success it toasts, sets RESULT_OK and finishes
 * LeaveDetailActivity. On failure it toasts and leaves the screen open.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;

/** The request's new state stored: says so and returns RESULT_OK to the list. */
public class ApproveLeaveCallback extends BaseHandler<Object> {

	private final LeaveDetailActivity owner;

	public ApproveLeaveCallback(LeaveDetailActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.showToast("已批准");
		// setResult has to come before finish so the result is in place when the activity closes
		// and returns to the list.
		owner.setResult(LeaveDetailActivity.RESULT_OK);
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "批准失败"));
	}
}

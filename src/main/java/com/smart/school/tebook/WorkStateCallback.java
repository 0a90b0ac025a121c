/*
 * Asks nothing further of the state reply: the string the server returns for the homework is shown
 * to the teacher as a toast. A failure shows "作业状态加载失败", or the text Prompts.of gives for the
 * error.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;

/** The homework's state (how many handed in, corrected, reviewed), told to the teacher. */
public class WorkStateCallback extends BaseHandler<String> {

	private final MakeHomeWorkActivity owner;

	public WorkStateCallback(MakeHomeWorkActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, String state, byte[] rawData) {
		owner.showToast(state);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "作业状态加载失败"));
	}
}

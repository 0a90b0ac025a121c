/*
 * Handles the reply to submitting an answer in WorkDetailOperActivity. On success it moves on to
 * uploading the answer's attachments through the owner's uploadAttachments. On failure it only
 * shows a toast, so nothing is uploaded.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;

/** The answer (type 1 student, 2 parent, 4 teacher) stored: its pictures and voices go up next. */
public class SubmitCallback extends BaseHandler<Object> {

	private final WorkDetailOperActivity owner;
	private final String type;

	/**
	 * type is kept as passed in; the existing comment gives its values as 1, 2 and 4.
	 */
	public SubmitCallback(WorkDetailOperActivity owner, BaseActivity activity, boolean showLoading, String type) {
		super(activity, showLoading);
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.uploadAttachments("", "");
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "提交失败"));
	}
}

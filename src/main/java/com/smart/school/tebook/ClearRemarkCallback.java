/*
 * Handles the reply to a lesson remark being cleared. Success does nothing. A failure only logs
 * the error's message, or an empty text when no error is given.
 */
package com.smart.school.tebook;

import com.smart.school.BaseHandler;

/** The empty remark CurriculumActivity.clearRemarkById posts: nothing is shown either way. */
public class ClearRemarkCallback extends BaseHandler<CurriculumResultData> {

	public ClearRemarkCallback(CurriculumActivity owner) {
		super(owner, false);
	}

	@Override
	public void onSuccess(int statusCode, CurriculumResultData data, byte[] rawData) {
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		activity.logError("remark not cleared: " + (error == null ? "" : error.getMessage()));
	}
}

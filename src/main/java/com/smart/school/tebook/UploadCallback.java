/*
 * Reports the outcome of one attachment upload to the owner screen's Handler as message 3, with
 * arg1 set to the batch total and arg2 set to 1 for success or 0 for failure. UploadHandler counts
 * these reports for the leave screen until the total is reached.
 */
package com.smart.school.tebook;

import android.os.Handler;
import android.os.Message;

import com.smart.school.BaseHandler;

/**
 * One attachment of a leave request (or of a homework answer) uploaded (or not): reported to the screen's
 * handler with the total.
 */
public class UploadCallback extends BaseHandler<Object> {

	private final Handler handler;
	private final int total;

	public UploadCallback(INeedLeaveActivity owner, int total) {
		// No loading indicator is shown, since this reports only one file out of a batch.
		super(owner, false);
		this.handler = owner.uploadHandler;
		this.total = total;
	}

	public UploadCallback(WorkDetailOperActivity owner, int total) {
		super(owner, false);
		this.handler = owner.handler;
		this.total = total;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		// Every callback in a batch carries the same total, so the handler can tell when the last
		// report has arrived, whatever order the uploads finish in.
		handler.sendMessage(Message.obtain(handler, 3, total, 1));
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		handler.sendMessage(Message.obtain(handler, 3, total, 0));
	}
}

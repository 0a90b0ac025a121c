/*
 * Reports one upload result to MakeHomeWorkActivity's uiHandler without a loading box, as message
 * 3 with arg1 the total and arg2 1 on success or 0 on failure.
 */
package com.smart.school.tebook;

import android.os.Message;

import com.smart.school.BaseHandler;

/** One picture or voice of a homework uploaded (or not): reported to the screen's uiHandler with the total. */
public class FileUploadCallback extends BaseHandler<Object> {

	private final MakeHomeWorkActivity owner;
	/**
	 * The same total goes into every report, so the receiver can tell when all have arrived.
	 */
	private final int total;

	public FileUploadCallback(MakeHomeWorkActivity owner, int total) {
		super(owner, false);
		this.owner = owner;
		this.total = total;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.uiHandler.sendMessage(Message.obtain(owner.uiHandler, 3, total, 1));
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.uiHandler.sendMessage(Message.obtain(owner.uiHandler, 3, total, 0));
	}
}

/*
 * Receives a picked time on the main looper and writes it into the INeedLeaveActivity row carried
 * in obj.
 */
package com.smart.school.tebook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.smart.school.view.HorizontalChooseLinarLayout;

/** A time picked for INeedLeaveActivity's start or end row: shown in that row. */
public class PickerHandler extends Handler {

	private final INeedLeaveActivity owner;

	public PickerHandler(INeedLeaveActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 1 with a chooser layout is handled, with the text taken from the "result"
		// bundle entry; other messages are ignored.
		if (msg.what == 1 && msg.obj instanceof HorizontalChooseLinarLayout) {
			owner.setLayoutSummary((HorizontalChooseLinarLayout) msg.obj, msg.getData().getString("result"));
		}
	}
}

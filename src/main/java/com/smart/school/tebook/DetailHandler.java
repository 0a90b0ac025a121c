/*
 * Counts upload reports on the main thread and closes the screen once the last one has arrived.
 */
package com.smart.school.tebook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * WorkDetailOperActivity's answer once stored: message 3 reports one file uploaded (arg1 the total, arg2 1
 * when stored); when all have reported, or there were none (message 1), the screen says so and closes.
 */
public class DetailHandler extends Handler {

	private final WorkDetailOperActivity owner;
	private int failed;

	public DetailHandler(WorkDetailOperActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			owner.counter++;
			if (msg.arg2 != 1) {
				failed++;
			}
			// owner.counter must be zero when the uploads start; with a total of 3 and one
			// failure, the first two reports return here and the third shows the failure count,
			// then falls into case 1.
			if (owner.counter < msg.arg1) {
				return;
			}
			if (failed > 0) {
				owner.showToast(failed + "个附件上传失败");
			}
			// fall through: all reported
		case 1:
			owner.showToast("提交成功");
			owner.setResult(WorkDetailOperActivity.RESULT_OK);
			owner.finish();
			break;
		}
	}
}

/*
 * Closes the leave screen once its attachments have finished uploading. Each message 3 counts one
 * upload and records whether it failed; message 1, or the last message 3, shows the submitted
 * toast, sets RESULT_OK and finishes.
 */
package com.smart.school.tebook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * INeedLeaveActivity's request once added: message 3 reports one attachment uploaded (arg1 the total,
 * arg2 1 when it was stored); when all have reported, or there were none (message 1), the request is done.
 */
public class UploadHandler extends Handler {

	private final INeedLeaveActivity owner;
	/**
	 * The counters are never reset, so one instance covers a single batch.
	 */
	private int reported;
	private int failed;

	public UploadHandler(INeedLeaveActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			reported++;
			if (msg.arg2 != 1) {
				failed++;
			}
			// For example, with a total of 3 the first two reports return here and the third falls
			// through.
			if (reported < msg.arg1) {
				return;
			}
			// Failures are reported in one toast, ahead of the submitted toast. For example, 1
			// failure out of 3 shows "1个附件上传失败".
			if (failed > 0) {
				owner.showToast(failed + "个附件上传失败");
			}
			// fall through: all reported
		case 1:
			owner.showToast("请假申请已提交");
			owner.setResult(INeedLeaveActivity.RESULT_OK);
			owner.finish();
			break;
		}
	}
}

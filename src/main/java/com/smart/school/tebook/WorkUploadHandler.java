/*
 * Closes MakeHomeWorkActivity once its files have finished uploading. Each message 3 counts one
 * upload and records whether it failed. Message 1, or the last message 3, shows a saved or
 * published toast depending on publishMode, sets RESULT_OK and finishes.
 */
package com.smart.school.tebook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * MakeHomeWorkActivity's homework once stored: message 3 reports one file uploaded (arg1 the total, arg2 1 when
 * stored); when all have reported, or there were none (message 1), the screen says so and closes.
 */
public class WorkUploadHandler extends Handler {

	private final MakeHomeWorkActivity owner;
	/**
	 * The counters are never reset, so one instance covers a single batch.
	 */
	private int reported;
	private int failed;

	public WorkUploadHandler(MakeHomeWorkActivity owner) {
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
			// For example, with arg1 equal to 2 the first report returns here and the second falls
			// through.
			if (reported < msg.arg1) {
				return;
			}
			if (failed > 0) {
				owner.showToast(failed + "个附件上传失败");
			}
			// fall through: all reported
		case 1:
			// A publishMode of 0 shows "作业已保存"; any other value shows "作业已发布".
			owner.showToast(owner.publishMode == 0 ? "作业已保存" : "作业已发布");
			owner.setResult(MakeHomeWorkActivity.RESULT_OK);
			owner.finish();
			break;
		}
	}
}

/*
 * Moves the recorder's work onto the looper it is built with, so view and bitmap work runs on that
 * thread rather than on the sampling threads.
 */
package com.smart.school.record;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** MyRecorder's work on the UI thread: 1 shows the loudness, 2 saves the current frame. */
public class UiHandler extends Handler {

	private final MyRecorder owner;

	public UiHandler(MyRecorder owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		switch (msg.what) {
		case 1:
			owner.updateVolumeImage();
			break;
		case 2:
			owner.saveCurrentPic();
			break;
		}
	}
}

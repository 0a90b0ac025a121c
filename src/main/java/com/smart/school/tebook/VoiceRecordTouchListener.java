package com.smart.school.tebook;

import android.view.MotionEvent;
import android.view.View;

import com.smart.school.record.MyRecorder;
import com.smart.school.record.RecordConfig;

/**
 * MakeHomeWorkActivity's hold-to-record button: pressed, a recording starts (at most 5); released, a recording
 * long enough joins the homework's recordings.
 */
public class VoiceRecordTouchListener implements View.OnTouchListener {

	private final MakeHomeWorkActivity owner;
	private String path;

	public VoiceRecordTouchListener(MakeHomeWorkActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (owner.recordItems.size() >= 5) {
				owner.showToast("最多上传5段录音");
				return true;
			}
			path = RecordConfig.PATH + System.currentTimeMillis() + ".amr";
			owner.recorder = new MyRecorder(path);
			owner.recorder.startMediaRecorder();
			owner.recorder.showCenterPopup(owner);
			owner.recorder.startRecording(false);
			v.setPressed(true);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			if (path == null || owner.recorder == null) {
				return true;
			}
			float seconds = owner.recorder.stopRecording();
			if (seconds > 0.8f && event.getAction() == MotionEvent.ACTION_UP) {
				MediaItem item = new MediaItem(owner, 1, 4);
				item.source = 1;
				item.path = path;
				owner.recordItems.add(item);
				owner.recordAdapter.notifyDataSetChanged();
			}
			path = null;
			return true;
		}
		return false;
	}
}

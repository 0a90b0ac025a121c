/*
 * Starts playback and the frame animation on the UI thread, then steps through the recording in
 * the background and feeds the progress bar.
 */
package com.smart.school.tebook;

import android.os.AsyncTask;

import com.smart.school.record.MyRecorder;

/**
 * Plays EditPreviewActivity's recording with its frames; the bar advances a tenth of a second every
 * second step of 50 ms (steps: twice the tenths plus one).
 */
public class PreviewProgressTask extends AsyncTask<Integer, Integer, Void> {

	private final EditPreviewActivity owner;

	public PreviewProgressTask(EditPreviewActivity owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		owner.recorder = new MyRecorder(owner.audioPath);
		owner.recorder.playFile(owner.audioPath);
		if (owner.frameAnimation != null) {
			owner.frameAnimation.start();
		}
	}

	@Override
	protected Void doInBackground(Integer... params) {
		// params[0] is the number of 50 ms steps; publishing i / 2 gives 0, 0, 1, 1, 2 for five
		// steps over 250 ms.
		for (int i = 0; i < params[0]; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt ends the loop early, and the bar stays where it was.
				return null;
			}
			publishProgress(i / 2);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		owner.progressBar.setProgress(values[0]);
	}
}

/*
 * Background loop that paces frame capture at about two frames per second for as long as recording
 * continues.
 */
package com.smart.school.record;

/** While the recorder records, asks the UI thread for a frame every half second (message 2 of uiHandler). */
public class RecordRunnable implements Runnable {

	private final MyRecorder owner;

	public RecordRunnable(MyRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (owner.state == owner.stateRecording && !MyRecorder.isCancelled) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				// An interrupt ends the loop at once.
				return;
			}
			// The state is checked again after the sleep, so a recording stopped during the half
			// second asks for no extra frame.
			if (owner.state == owner.stateRecording) {
				owner.uiHandler.sendEmptyMessage(2);
			}
		}
	}
}

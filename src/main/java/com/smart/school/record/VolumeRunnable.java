/*
 * Background loop that ticks every 100 ms while recording. Each tick updates the recorder's
 * elapsed time and amplitude and asks the UI handler to redraw.
 */
package com.smart.school.record;

/**
 * While the recorder records, counts the time recorded (volume, in seconds, 0.1 a tick) and reads the
 * loudness for the popup's image (message 1 of uiHandler).
 */
public class VolumeRunnable implements Runnable {

	private final MyRecorder owner;

	public VolumeRunnable(MyRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Reset first so that each recording counts from zero.
		owner.volume = 0;
		while (owner.state == owner.stateRecording && !MyRecorder.isCancelled) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			// Ten ticks make one second; 25 ticks, for example, give about 2.5. The sum is a
			// float, so it drifts slightly from exact tenths.
			owner.volume += 0.1f;
			owner.amplitude = owner.getAmplitude();
			owner.uiHandler.sendEmptyMessage(1);
		}
	}
}

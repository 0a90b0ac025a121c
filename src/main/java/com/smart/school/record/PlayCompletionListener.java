/*
 * Completion callback for plain playback, where there is no animation to stop.
 */
package com.smart.school.record;

import android.media.MediaPlayer;

/** A file played to its end: the player is reset for the next one. */
public class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

	private final MyRecorder owner;

	public PlayCompletionListener(MyRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Reset leaves the player idle; it must be given a data source and prepared again before
		// it can play.
		mp.reset();
	}
}

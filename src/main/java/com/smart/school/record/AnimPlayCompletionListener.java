/*
 * Completion callback that ties the end of playback to the recorder's animation.
 */
package com.smart.school.record;

import android.media.MediaPlayer;

/** A file played with its animation to the end: the animation stops and the player is reset. */
public class AnimPlayCompletionListener implements MediaPlayer.OnCompletionListener {

	private final MyRecorder owner;

	public AnimPlayCompletionListener(MyRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.stopAnimation();
		// After reset the player is idle and needs a new data source before it can play again.
		mp.reset();
	}
}

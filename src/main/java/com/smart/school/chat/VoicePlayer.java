/*
 * Keeps one MediaPlayer in a lazily made singleton. play() stops any current playback, then makes
 * a new player and starts it; stop() releases the player, and isPlaying() only tells whether a
 * player is held.
 */
package com.smart.school.chat;

import android.media.MediaPlayer;

/** Plays one voice message (a file or an address) at a time. */
public class VoicePlayer {

	private static VoicePlayer instance;
	private MediaPlayer player;

	public static synchronized VoicePlayer getInstance() {
		if (instance == null) {
			instance = new VoicePlayer();
		}
		return instance;
	}

	public void play(String path, final MediaPlayer.OnCompletionListener listener) {
		stop();
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Stopping first means isPlaying() is already false when the caller's listener
				// runs. A failed start instead calls the listener with null in place of a player.
				stop();
				if (listener != null) {
					listener.onCompletion(mp);
				}
			}
		});
		try {
			player.setDataSource(path);
			// prepare() is synchronous, so for a remote address the calling thread waits until the
			// source is ready.
			player.prepare();
			player.start();
		} catch (Exception e) {
			stop();
			if (listener != null) {
				listener.onCompletion(null);
			}
		}
	}

	public boolean isPlaying() {
		return player != null;
	}

	public void stop() {
		if (player != null) {
			MediaPlayer p = player;
			// The field is cleared before stopping and stop errors are swallowed, so release()
			// still runs even when the player never got prepared.
			player = null;
			try {
				p.stop();
			} catch (Exception ignored) {
			}
			p.release();
		}
	}
}

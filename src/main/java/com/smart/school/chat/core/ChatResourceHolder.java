/*
 * Registers status listeners with MessageCenter on a screen's behalf and remembers them. release()
 * can then unregister exactly those and stop the shared voice player.
 */
package com.smart.school.chat.core;

import com.smart.school.chat.VoicePlayer;

import java.util.ArrayList;
import java.util.List;

/** What a conversation screen holds while it is open (status listeners, the playing voice); release() lets go of it. */
public class ChatResourceHolder {

	private final List<StatusListener> statusListeners = new ArrayList<StatusListener>();

	public void watch(StatusListener listener) {
		statusListeners.add(listener);
		MessageCenter.getInstance().addStatusListener(listener);
	}

	public void release() {
		for (StatusListener listener : statusListeners) {
			MessageCenter.getInstance().removeStatusListener(listener);
		}
		statusListeners.clear();
		// VoicePlayer is a singleton, so this stops whatever voice is playing, whichever screen
		// started it.
		VoicePlayer.getInstance().stop();
	}
}

/*
 * Shows a connection-failure toast when the status turns disconnected.
 */
package com.smart.school.chat;

import com.smart.school.chat.core.StatusListener;

/** Tells the user when the live channel drops. */
public class ConversationStatusListener implements StatusListener {

	private final ConversationActivity activity;

	public ConversationStatusListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatusChanged(boolean connected) {
		// Nothing is shown while the activity is finishing, and reconnecting shows nothing at all.
		if (!connected && !activity.isFinishing()) {
			activity.showToast("聊天服务器连接失败");
		}
	}
}

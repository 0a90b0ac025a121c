/*
 * Listens to the chat hub's tabs. On each switch to position 0 it asks ChatActivity to reload the
 * unread count; other tabs do nothing.
 */
package com.smart.school.chat;

import com.smart.school.tabhost.TabHost;

/** Back on the messages tab, the hub reloads the message list. */
public class ChatTabChangeListener implements TabHost.OnTabChangeListener {

	private final ChatActivity activity;

	public ChatTabChangeListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(int position) {
		if (position == 0) {
			activity.loadUnreadCount();
		}
	}
}

/*
 * Receives each incoming message and lets the conversation's chat helper decide by type, sender
 * and recipient whether it belongs here.
 */
package com.smart.school.chat;

import com.smart.school.chat.core.MessageListener;
import com.smart.school.chat.entity.ChatMsgEntity;

/** A message of this conversation arrived: it joins the list. */
public class ConversationMessageListener implements MessageListener {

	private final ConversationActivity activity;

	public ConversationMessageListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(ChatMsgEntity message, String type, String fromUid, String toUid) {
		// Rejected messages are dropped without effect; accepted ones are appended to the shared
		// list, which then scrolls to the end.
		if (activity.chatHelper.accepts(type, fromUid, toUid)) {
			activity.messages.add(message);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setSelection(activity.messages.size() - 1);
		}
	}
}

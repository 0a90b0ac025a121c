/*
 * Callback MessageCenter calls for every arriving message, with its chat entity, conversation type
 * and both user ids.
 */
package com.smart.school.chat.core;

import com.smart.school.chat.entity.ChatMsgEntity;

/** Told of each message that arrives over the live channel; type 1 friend, 2 discussion group, 3 class. */
public interface MessageListener {
	void onMessage(ChatMsgEntity message, String type, String fromUid, String toUid);
}

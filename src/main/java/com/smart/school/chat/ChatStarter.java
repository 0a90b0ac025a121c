/*
 * Builds the Intent for ConversationActivity but does not start it; the caller does that.
 */
package com.smart.school.chat;

import android.content.Context;
import android.content.Intent;

/** Opens a conversation: chatMode 0 from the message list, 1 a friend, 2 a class, 3 a discussion group. */
public final class ChatStarter {

	private ChatStarter() {
	}

	public static Intent conversation(Context context, int chatMode, String touid, String name, String type) {
		Intent intent = new Intent(context, ConversationActivity.class);
		intent.putExtra("chatMode", chatMode);
		intent.putExtra("touid", touid);
		// The name goes under myfname, which ChatHelper.init reads when no friend entity is
		// passed.
		intent.putExtra("myfname", name);
		intent.putExtra("type", type);
		return intent;
	}
}

/*
 * Backs a type "1" conversation, and its settings open through the inherited openFriendSetting.
 */
package com.smart.school.chat;

/** A conversation with a friend: the menu opens the friend's chat settings; the friend deleted there ends it. */
public class FriendChatHelper extends ChatHelper {

	public FriendChatHelper(ConversationActivity activity) {
		super(activity);
	}

	@Override
	public void onMenuClick() {
		openFriendSetting();
	}

	@Override
	public void onResult(android.content.Intent data) {
		// Any result delivered to this helper closes the conversation, whatever the intent holds.
		activity.finish();
	}

	@Override
	public String getType() {
		return "1";
	}
}

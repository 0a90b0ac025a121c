/*
 * Picks the menu target by the type inherited from MessageChatHelper, which reads it from the
 * bundle and defaults to "1".
 */
package com.smart.school.chat;

import android.content.Intent;

/**
 * Any other conversation: a discussion group (its list passes type 2) or a person who is not a friend
 * (StrangerInfoActivity passes the user alone), by the type the intent carries.
 */
public class DefaultChatHelper extends MessageChatHelper {

	public DefaultChatHelper(ConversationActivity activity) {
		super(activity);
	}

	/** A group's menu opens its settings; a stranger's opens StangerSettingActivity with the conversation's extras. */
	@Override
	public void onMenuClick() {
		// Only type "2" reuses the parent's group settings. Every other type, including the
		// default "1", goes to StangerSettingActivity, whereas MessageChatHelper sends "1" to the
		// friend settings.
		if ("2".equals(getType())) {
			super.onMenuClick();
		} else {
			// All of the conversation intent's extras are forwarded as they are.
			activity.startActivity(new Intent(activity, StangerSettingActivity.class).putExtras(activity.getIntent()));
		}
	}
}

package com.smart.school.chat;

/** A conversation with a class. */
public class ClassChatHelper extends ChatHelper {

	public ClassChatHelper(ConversationActivity activity) {
		super(activity);
	}

	@Override
	public String getType() {
		return "3";
	}
}

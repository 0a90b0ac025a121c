/*
 * Lazily creates one process-wide instance. getInstance is synchronized, so concurrent first calls
 * still create only one.
 */
package com.smart.school.chat;

/** The conversations' keeper, one for the app; the group settings hold it while they are open. */
public class ConversationManager {

	private static ConversationManager instance;

	public static synchronized ConversationManager getInstance() {
		if (instance == null) {
			instance = new ConversationManager();
		}
		return instance;
	}
}

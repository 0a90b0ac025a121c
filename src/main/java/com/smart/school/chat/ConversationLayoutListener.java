/*
 * Keeps the newest message visible after GlobalLayoutWatcher reports a height change.
 */
package com.smart.school.chat;

/** The conversation shrank or grew (keyboard): its last message stays in sight. */
public class ConversationLayoutListener implements LayoutChangeListener {

	private final ConversationActivity activity;

	public ConversationLayoutListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLayoutChanged(int oldHeight, int newHeight) {
		// Both heights are ignored, so shrinking and growing alike scroll to the last index.
		activity.listView.setSelection(activity.messages.size() - 1);
	}
}

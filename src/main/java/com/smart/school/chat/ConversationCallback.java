/*
 * Loads the conversation's history into the activity's shared messages list, converting each
 * server record through MessageCenter.toChatMsg. It then scrolls to the end and starts the
 * connection-status watch through the activity's resourceHolder.
 */
package com.smart.school.chat;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.ChatHistoryEntity;
import com.smart.school.chat.core.MessageCenter;

import java.util.ArrayList;

/** The conversation's messages: listed oldest first, the newest in sight; from then on the screen hears when the live channel drops. */
public class ConversationCallback extends BaseHandler<ArrayList<ChatHistoryEntity>> {

	private final ConversationActivity owner;

	public ConversationCallback(ConversationActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ChatHistoryEntity> data, byte[] rawData) {
		if (data != null) {
			for (ChatHistoryEntity m : data) {
				owner.messages.add(MessageCenter.toChatMsg(m));
			}
		}
		owner.adapter.notifyDataSetChanged();
		// With 20 records loaded, the selection is index 19, the bottom of the list.
		owner.listView.setSelection(owner.messages.size() - 1);
		// The status listener is registered on success only, so a failed history load never starts
		// the watch.
		owner.resourceHolder.watch(owner.statusListener);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// A failure only shows the error's message, and the list stays as it was.
		owner.showToast(error.getMessage());
	}
}

/*
 * Handler for a conversation's history. MessageCenter.toChatMsg converts each server entry into
 * ChatHistoryActivity's messages list, and then the adapter redraws. A failure is shown as a
 * toast.
 */
package com.smart.school.chat;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.ChatHistoryEntity;
import com.smart.school.chat.core.MessageCenter;

import java.util.ArrayList;

/** The whole history of a conversation, oldest first. */
public class ChatHistoryCallback extends BaseHandler<ArrayList<ChatHistoryEntity>> {

	private final ChatHistoryActivity owner;

	public ChatHistoryCallback(ChatHistoryActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ChatHistoryEntity> data, byte[] rawData) {
		// The list is cleared even when the reply is null, so a second load replaces the messages
		// instead of appending to them.
		owner.messages.clear();
		if (data != null) {
			for (ChatHistoryEntity m : data) {
				// Entries are added in the order the server sent them.
				owner.messages.add(MessageCenter.toChatMsg(m));
			}
		}
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(error.getMessage());
	}
}

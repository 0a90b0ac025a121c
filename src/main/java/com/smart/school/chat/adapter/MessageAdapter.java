/*
 * Shows the hub's conversations in chat list rows: myfname as the name, lastnr as the message, and
 * lytime as the time.
 */
package com.smart.school.chat.adapter;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.api.entity.MessageEntity;

import java.util.List;

/** The hub's message list: one row per conversation or friend request. */
public class MessageAdapter extends ChatListAdapter<MessageEntity> {

	public MessageAdapter(List<MessageEntity> messages, BitmapUtils bitmapUtils) {
		// When given a BitmapUtils, each row loads its pic as the avatar over the default one.
		super(messages, bitmapUtils);
	}

	@Override
	protected String icon(MessageEntity item) {
		return item.getPic();
	}

	@Override
	protected String name(MessageEntity item) {
		return item.getMyfname();
	}

	@Override
	protected String message(MessageEntity item) {
		return item.getLastnr();
	}

	@Override
	protected String time(MessageEntity item) {
		return item.getLytime();
	}
}

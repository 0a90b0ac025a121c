/*
 * Shows found friends in chat list rows: nickname, last message and last time.
 */
package com.smart.school.chat.adapter;

import android.content.Context;

import com.smart.school.chat.entity.FriendEntity;

import java.util.List;

/** The friends a search found. */
public class FriendSearchAdapter extends ChatListAdapter<FriendEntity> {

	public FriendSearchAdapter(Context context, List<FriendEntity> friends) {
		// No BitmapUtils is passed, so rows keep the default avatar and the head icon address is
		// never loaded.
		super(friends, null);
	}

	@Override
	protected String icon(FriendEntity item) {
		return item.getHeadIconUrl();
	}

	@Override
	protected String name(FriendEntity item) {
		return item.getNickname();
	}

	@Override
	protected String message(FriendEntity item) {
		return item.getLastMsg();
	}

	@Override
	protected String time(FriendEntity item) {
		return item.getLyTime();
	}
}

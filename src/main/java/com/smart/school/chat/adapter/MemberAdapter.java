/*
 * Shows members in chat list rows with only the nickname filled; message and time are blank.
 */
package com.smart.school.chat.adapter;

import com.smart.school.chat.entity.FriendEntity;

import java.util.List;

/** Members that can be removed (DeleteMemberActivity): name and avatar. */
public class MemberAdapter extends ChatListAdapter<FriendEntity> {

	public MemberAdapter(List<FriendEntity> members) {
		// No BitmapUtils is passed, so the head icon address is never loaded and rows show the
		// default avatar.
		super(members, null);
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
		return "";
	}

	@Override
	protected String time(FriendEntity item) {
		return "";
	}
}

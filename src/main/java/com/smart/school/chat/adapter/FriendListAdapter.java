/*
 * Shows user records in chat list rows: real name, then a sex text from ToastUtil with the city,
 * then the uid in the time slot. Avatars load from uimg when a BitmapUtils is given.
 */
package com.smart.school.chat.adapter;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.api.entity.FriendInfoEntity;
import com.smart.school.util.ToastUtil;

import java.util.List;

/** Users found or listed (search results, class members): name, sex and city, uid. */
public class FriendListAdapter extends ChatListAdapter<FriendInfoEntity> {

	public FriendListAdapter(List<FriendInfoEntity> friends, BitmapUtils bitmapUtils) {
		super(friends, bitmapUtils);
	}

	@Override
	protected String icon(FriendInfoEntity item) {
		return item.getUimg();
	}

	@Override
	protected String name(FriendInfoEntity item) {
		return item.getRname();
	}

	@Override
	protected String message(FriendInfoEntity item) {
		// A null city becomes empty, leaving the sex text with a trailing space.
		return ToastUtil.getSexText(item.getSex()) + " " + (item.getCity() == null ? "" : item.getCity());
	}

	@Override
	protected String time(FriendInfoEntity item) {
		return item.getUid();
	}
}

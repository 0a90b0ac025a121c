/*
 * Same rows as FriendListAdapter, used for a class's members; it adds nothing of its own.
 */
package com.smart.school.chat.adapter;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.api.entity.FriendInfoEntity;

import java.util.List;

/** A class's members. */
public class FriendAdapter extends FriendListAdapter {

	public FriendAdapter(List<FriendInfoEntity> members, BitmapUtils bitmapUtils) {
		super(members, bitmapUtils);
	}
}

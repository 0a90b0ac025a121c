/*
 * Copies GroupCache's groups into the fragment's own list and redraws the friends adapter. The
 * cache calls this only after a successful load, so the list it passes is never null.
 */
package com.smart.school.chat;

import com.smart.school.chat.entity.FriendGroupEntity;

import java.util.List;

/** The friend groups loaded: the friends tab shows them. */
public class FriendGroupsListener implements GroupCacheListener {

	private final FriendFragment fragment;

	public FriendGroupsListener(FriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupsLoaded(List<FriendGroupEntity> groups) {
		fragment.groups.clear();
		fragment.groups.addAll(groups);
		fragment.friendAdapter.notifyDataSetChanged();
	}
}

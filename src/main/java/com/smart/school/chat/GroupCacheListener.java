/*
 * Called only after a successful fetch, with GroupCache's own non-null list rather than a copy.
 */
package com.smart.school.chat;

import com.smart.school.chat.entity.FriendGroupEntity;

import java.util.List;

/** Told when GroupCache has (re)loaded the friend groups. */
public interface GroupCacheListener {
	void onGroupsLoaded(List<FriendGroupEntity> groups);
}

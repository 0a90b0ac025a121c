/*
 * Receives GroupCache's list itself; when notifyObservers is called before any load, that list is
 * null.
 */
package com.smart.school.chat;

import com.smart.school.chat.entity.FriendGroupEntity;

import java.util.List;

/** An observer of GroupCache's friend groups. */
public interface FriendChangeListener {
	void onFriendsChanged(List<FriendGroupEntity> groups);
}

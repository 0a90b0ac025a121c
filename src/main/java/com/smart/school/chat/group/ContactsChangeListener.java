/*
 * Copies the friend groups reported through FriendChangeListener into activity.friendGroups in
 * place, then redraws the adapter; a null report empties the list.
 */
package com.smart.school.chat.group;

import com.smart.school.chat.FriendChangeListener;
import com.smart.school.chat.entity.FriendGroupEntity;

import java.util.List;

/** The friends (GroupCache) to pick from, shown in their groups. */
public class ContactsChangeListener implements FriendChangeListener {

	private final ChooseContactsActivity activity;

	public ContactsChangeListener(ChooseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFriendsChanged(List<FriendGroupEntity> groups) {
		activity.friendGroups.clear();
		if (groups != null) {
			activity.friendGroups.addAll(groups);
		}
		activity.adapter.notifyDataSetChanged();
	}
}

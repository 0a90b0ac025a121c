/*
 * Finds the tapped friend by group and child position in the fragment's groups list, the list
 * FriendGroupsListener fills. It then opens a type "1" conversation carrying the friend as
 * "friendEntity".
 */
package com.smart.school.chat;

import android.view.View;
import android.widget.ExpandableListView;

import com.smart.school.chat.entity.FriendEntity;

/** A friend opens the conversation with the friend. */
public class FriendChildClickListener implements ExpandableListView.OnChildClickListener {

	private final FriendFragment fragment;

	public FriendChildClickListener(FriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		FriendEntity friend = fragment.groups.get(groupPosition).getFriendEntities().get(childPosition);
		fragment.startActivity(ChatStarter.conversation(fragment.getActivity(), 1, friend.getId(), friend.getNickname(), "1")
				.putExtra("friendEntity", friend));
		// Returning true marks the click as handled.
		return true;
	}
}

/*
 * Starts the conversation screen for the tapped search result, built by ChatStarter from the
 * friend's id and nickname, with the friend entity attached as an extra.
 */
package com.smart.school.chat;

import android.view.View;
import android.widget.AdapterView;

import com.smart.school.chat.entity.FriendEntity;

/** A friend found by the search opens the conversation with the friend. */
public class SearchResultClickListener implements AdapterView.OnItemClickListener {

	private final FriendFragment fragment;

	public SearchResultClickListener(FriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes fragment.friends, so that list must stay in the same order as the
		// adapter the list view shows.
		FriendEntity friend = fragment.friends.get(position);
		fragment.startActivity(ChatStarter.conversation(fragment.getActivity(), 1, friend.getId(), friend.getNickname(), "1")
				.putExtra("friendEntity", friend));
	}
}

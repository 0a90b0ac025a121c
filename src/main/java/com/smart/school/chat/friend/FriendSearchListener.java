/*
 * Turns each search-box change in AddFriendActivity into a friend search. An empty box clears the
 * results locally without any request.
 */
package com.smart.school.chat.friend;

import com.smart.school.dialog.SearchListener;

/** Each key word typed is searched for; an empty box clears the results. */
public class FriendSearchListener implements SearchListener {

	private final AddFriendActivity activity;

	public FriendSearchListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSearch(String key) {
		// key is expected non-null; an empty string never reaches searchFriend.
		if (key.length() == 0) {
			activity.friends.clear();
			activity.friendAdapter.notifyDataSetChanged();
		} else {
			activity.searchFriend(key);
		}
	}
}

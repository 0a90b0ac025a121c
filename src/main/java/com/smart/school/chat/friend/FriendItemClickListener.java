/*
 * Opens AddFriendInfoActivity for the tapped search result, passing the entity under "friendInfo".
 */
package com.smart.school.chat.friend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A user found opens the add-friend screen with the user. */
public class FriendItemClickListener implements AdapterView.OnItemClickListener {

	private final AddFriendActivity activity;

	public FriendItemClickListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, AddFriendInfoActivity.class);
		// position indexes activity.friends directly, so list rows must map one to one onto that
		// list.
		intent.putExtra("friendInfo", activity.friends.get(position));
		activity.startActivity(intent);
	}
}

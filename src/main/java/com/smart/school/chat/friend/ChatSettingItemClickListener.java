/*
 * Routes taps on the chat settings' member grid. The tile just past the last listed member starts
 * a discussion group. Any other tile opens FriendInfoActivity for activity.friendUid.
 */
package com.smart.school.chat.friend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.chat.group.ChooseContactsActivity;

/** The friend's tile opens the friend's details; the "+" tile after it starts a discussion group (ChooseContactsActivity). */
public class ChatSettingItemClickListener implements AdapterView.OnItemClickListener {

	private final FriendChatSetting activity;

	public ChatSettingItemClickListener(FriendChatSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The "+" tile sits at index size(). With one member listed, position 0 is the friend and
		// position 1 is "+".
		if (position == activity.listHelper.size()) {
			activity.startActivity(new Intent(activity, ChooseContactsActivity.class));
		} else {
			Intent intent = new Intent(activity, FriendInfoActivity.class);
			intent.putExtra("fuid", activity.friendUid);
			activity.startActivity(intent);
		}
	}
}

/*
 * Callback a picking friend list calls after a friend's tick state flips.
 */
package com.smart.school.chat.adapter;

import com.smart.school.chat.entity.FriendEntity;

/** Told when a friend is ticked or unticked in a friend list that picks contacts. */
public interface ItemListener {
	void onItemChecked(FriendEntity friend, boolean checked);
}

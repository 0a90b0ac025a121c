/*
 * Keeps ContactSelector in step with the ticks in the contact list. A tick adds the friend and an
 * untick removes it; the selector ignores duplicates and friends it does not hold.
 */
package com.smart.school.chat.group;

import com.smart.school.chat.adapter.ItemListener;
import com.smart.school.chat.entity.FriendEntity;

/** A friend ticked or unticked joins or leaves the picked contacts. */
public class ContactItemListener implements ItemListener {

	private final ChooseContactsActivity activity;

	public ContactItemListener(ChooseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChecked(FriendEntity friend, boolean checked) {
		if (checked) {
			activity.contactSelector.add(friend);
		} else {
			activity.contactSelector.remove(friend);
		}
	}
}

/*
 * Redraws ChooseContactsActivity's list through its adapter whenever ContactSelector reports a
 * change; the list passed in is not used here.
 */
package com.smart.school.chat.group;

import com.smart.school.chat.entity.FriendEntity;

import java.util.List;

/** The picked contacts changed: the list redraws its ticks. */
public class ContactSelectListener implements ContactSelector.SelectListener<FriendEntity> {

	private final ChooseContactsActivity activity;

	public ContactSelectListener(ChooseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectChanged(List<FriendEntity> selected) {
		activity.adapter.notifyDataSetChanged();
	}
}

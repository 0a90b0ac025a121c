/*
 * Stores the tapped entry of activity.groups as currentGroup, then calls returnResult, so the
 * choice is set before the screen hands it back.
 */
package com.smart.school.chat.friend;

import android.view.View;
import android.widget.AdapterView;

/** The group tapped is the one chosen: it goes back to the caller. */
public class GroupItemClickListener implements AdapterView.OnItemClickListener {

	private final ChooseGroupActivity activity;

	public GroupItemClickListener(ChooseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.currentGroup = activity.groups.get(position);
		activity.returnResult();
	}
}

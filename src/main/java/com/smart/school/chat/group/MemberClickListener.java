/*
 * Item clicks on the settings member grid. Only the position equal to the member count opens
 * ChooseContactsActivity, with groupMode 1 and request code 100. Clicks on member tiles do nothing
 * here.
 */
package com.smart.school.chat.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** The "+" tile after the members picks friends to invite (ChooseContactsActivity, groupMode 1, request 100). */
public class MemberClickListener implements AdapterView.OnItemClickListener {

	private final GroupSettingActivity activity;

	public MemberClickListener(GroupSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, with 5 members, positions 0 to 4 are members and position 5 is the add tile
		// after them.
		if (position == activity.memberGrid.size()) {
			Intent intent = new Intent(activity, ChooseContactsActivity.class);
			intent.putExtra("groupMode", 1);
			activity.startActivityForResult(intent, 100);
		}
	}
}

/*
 * Forwards the tapped row's position to GroupModifyActivity.showMenu; the view and the id are not
 * used.
 */
package com.smart.school.chat;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a group's row offers its menu (删除). */
public class GroupItemClickListener implements AdapterView.OnItemClickListener {

	private final GroupModifyActivity activity;

	public GroupItemClickListener(GroupModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showMenu(position);
	}
}

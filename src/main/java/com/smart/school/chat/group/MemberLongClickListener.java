/*
 * Long-press handler for DeleteMemberActivity's list. It passes the pressed position to
 * access$2300 and returns true, which consumes the press so no ordinary click follows it.
 */
package com.smart.school.chat.group;

import android.view.View;
import android.widget.AdapterView;

/** A long press on a member asks whether to remove it. */
public class MemberLongClickListener implements AdapterView.OnItemLongClickListener {

	private final DeleteMemberActivity activity;

	public MemberLongClickListener(DeleteMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		DeleteMemberActivity.access$2300(activity, position);
		return true;
	}
}

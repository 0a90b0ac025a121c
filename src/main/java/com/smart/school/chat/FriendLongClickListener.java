/*
 * Converts the flat position of a long press into a packed expandable position and acts only on
 * group rows, opening the fragment's dialog helper.
 */
package com.smart.school.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

/** A long press on a group's row offers the group management (ContactDialog). */
public class FriendLongClickListener implements AdapterView.OnItemLongClickListener {

	private final FriendFragment fragment;

	public FriendLongClickListener(FriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		long packed = ((ExpandableListView) parent).getExpandableListPosition(position);
		if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			// Returning false for a child row leaves the long press unconsumed, so the list's
			// other long-press handling may still run.
			return false;
		}
		fragment.dialogHelper.show();
		return true;
	}
}

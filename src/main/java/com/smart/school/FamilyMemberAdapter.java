/*
 * Shows FamilyWebActivity's memberNames in the member grid, with one plain TextView per name.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** FamilyWebActivity's members: each member's name in the grid. */
public class FamilyMemberAdapter extends BaseAdapter {

	private final FamilyWebActivity owner;

	public FamilyMemberAdapter(FamilyWebActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.memberNames.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.memberNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An old view is reused only when it is a TextView; anything else is replaced by a new,
		// unstyled TextView whose text is the member's name.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		view.setText(owner.memberNames.get(position));
		return view;
	}
}

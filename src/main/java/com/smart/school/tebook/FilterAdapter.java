/*
 * Lists WorkListActivity's filterItems as plain text rows, coloured by PopupItemClick.checked:
 * black while that state is shown, light grey while it is hidden.
 */
package com.smart.school.tebook;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** WorkListActivity's filter lines, each shown dimmed while its state is hidden. */
public class FilterAdapter extends BaseAdapter {

	private final WorkListActivity owner;

	public FilterAdapter(WorkListActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.filterItems.size();
	}

	@Override
	public FilterItem getItem(int position) {
		return owner.filterItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled TextView is reused; anything else is replaced by a new one.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(owner);
		text.setPadding(20, 16, 20, 16);
		text.setText(getItem(position).label);
		// The adapter position goes straight to checked, while the click listener first subtracts
		// the header row, so both reach the same filter line.
		text.setTextColor(PopupItemClick.checked(owner, position) ? Color.BLACK : Color.LTGRAY);
		return text;
	}
}

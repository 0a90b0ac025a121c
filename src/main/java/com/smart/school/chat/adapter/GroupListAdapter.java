/*
 * Binds groups into chat_choose_group_item rows, whose root must be a CheckedTextView, and ticks
 * only the row at selectedPosition.
 */
package com.smart.school.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.smart.school.R;
import com.smart.school.api.entity.GroupEntity;

import java.util.List;

/** Friend groups to pick one from; the selected one is ticked. */
public class GroupListAdapter extends BaseAdapter {

	private final List<GroupEntity> groups;
	/**
	 * Starts at 0, so the first group is ticked until another position is set; a position outside
	 * the list ticks none.
	 */
	private int selectedPosition;

	public GroupListAdapter(List<GroupEntity> groups) {
		this.groups = groups;
	}

	public void setSelectedPosition(int position) {
		// Rows are not redrawn here; the caller has to call notifyDataSetChanged() for the tick to
		// move.
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public GroupEntity getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_choose_group_item, parent, false));
		row.setText(getItem(position).getGname());
		row.setChecked(position == selectedPosition);
		return row;
	}
}

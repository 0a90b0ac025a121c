/*
 * Backs an expandable list of friend groups. Group rows show name and count, and child rows show a
 * friend's nickname, last message and time in chat_list_item. The checked state lives on each
 * FriendEntity: the child click listener flips it, redraws, then tells the ItemListener, whose
 * presence also switches the tick boxes on.
 */
package com.smart.school.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.R;
import com.smart.school.chat.entity.FriendEntity;
import com.smart.school.chat.entity.FriendGroupEntity;

import java.util.List;

/**
 * Friend groups (name, count) with their friends under them. With an item listener set, each friend
 * has a tick box: a tap on the friend (the child click listener) ticks or unticks it.
 */
public class FriendGroupAdapter extends BaseExpandableListAdapter {

	private final List<FriendGroupEntity> groups;
	/**
	 * Null unless setItemListener() is called; it decides whether tick boxes show.
	 */
	private ItemListener itemListener;

	public FriendGroupAdapter(List<FriendGroupEntity> groups, BitmapUtils bitmapUtils) {
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<FriendEntity> friends = groups.get(groupPosition).getFriendEntities();
		// A group with no friend list counts as empty, so it expands to nothing.
		return friends == null ? 0 : friends.size();
	}

	@Override
	public FriendGroupEntity getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public FriendEntity getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getFriendEntities().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within their group, and hasStableIds() reports false, so ids are not
		// kept across data changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_group_item, parent, false);
		FriendGroupEntity group = getGroup(groupPosition);
		((TextView) row.findViewById(R.id.group_name)).setText(group.getGroupName());
		((TextView) row.findViewById(R.id.group_count)).setText(group.getFriendNum());
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item, parent, false);
		FriendEntity friend = getChild(groupPosition, childPosition);
		((TextView) row.findViewById(R.id.item_name)).setText(friend.getNickname());
		((TextView) row.findViewById(R.id.item_msg)).setText(friend.getLastMsg());
		((TextView) row.findViewById(R.id.item_time)).setText(friend.getLyTime());
		CheckBox check = (CheckBox) row.findViewById(R.id.item_check);
		// Tick boxes show only when an item listener is set. The ticked state is read from the
		// friend entity, so it survives row recycling.
		check.setVisibility(itemListener == null ? View.GONE : View.VISIBLE);
		check.setChecked(friend.isChecked());
		return row;
	}

	public void setItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * A fresh listener is returned on each call; the caller has to set it on the
	 * ExpandableListView for taps to tick.
	 */
	public ExpandableListView.OnChildClickListener getChildClickListener() {
		return new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				FriendEntity friend = getChild(groupPosition, childPosition);
				// The tick is toggled on the entity even when no item listener is set. The list is
				// redrawn before the listener hears the new state.
				friend.setChecked(!friend.isChecked());
				notifyDataSetChanged();
				if (itemListener != null) {
					itemListener.onItemChecked(friend, friend.isChecked());
				}
				// Returning true marks the click as handled, so the list view does no default
				// click handling for the child.
				return true;
			}
		};
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}

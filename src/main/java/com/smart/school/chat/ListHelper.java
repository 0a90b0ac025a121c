/*
 * Binds an in-memory member list to the screen's member grid through an inner adapter that shows
 * one more tile than there are members. The constructor finds member_grid in the activity and
 * attaches the adapter, so it has to run after the layout is set. Members are added one at a time
 * or replaced as a whole, and each change redraws the grid. A click listener set here also
 * receives the extra tile's position.
 */
package com.smart.school.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.GroupMemberEntity;
import com.smart.school.chat.entity.FriendEntity;
import com.smart.school.util.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a chat setting screen (the grid member_grid of its layout): each member's avatar and
 * name, then a "+" tile (position size()) to add members. Items are GroupMemberEntity or FriendEntity.
 */
public class ListHelper<T> {

	private final List<T> items = new ArrayList<T>();
	private final GridView grid;
	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			// One extra tile for adding members: three members give four tiles, positions 0 to 2
			// for members and 3 for the add tile.
			return items.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// The add tile has no item, so this returns null for it; click handlers can compare
			// the position with size() to tell it apart.
			return position < items.size() ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled tiles are reused, so every branch below sets both the avatar and the name,
			// and no earlier member's data is left showing.
			View tile = convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_member_item, parent, false);
			ImageView avatar = (ImageView) tile.findViewById(R.id.member_avatar);
			TextView name = (TextView) tile.findViewById(R.id.member_name);
			if (position == items.size()) {
				avatar.setImageResource(R.drawable.bt_menu_add);
				name.setText("");
				return tile;
			}
			T item = items.get(position);
			// The default avatar is set first, so a member without an image path never keeps a
			// recycled tile's picture.
			avatar.setImageResource(R.drawable.default_avatar);
			String path;
			if (item instanceof GroupMemberEntity) {
				name.setText(((GroupMemberEntity) item).getNickname());
				path = ((GroupMemberEntity) item).getUimg();
			} else {
				name.setText(((FriendEntity) item).getNickname());
				path = ((FriendEntity) item).getHeadIconUrl();
			}
			// A null or empty path keeps the default avatar.
			if (path != null && path.length() > 0) {
				BitmapHelper.displayImage(avatar, path);
			}
			return tile;
		}
	};

	public ListHelper(Activity activity) {
		grid = (GridView) activity.findViewById(R.id.member_grid);
		grid.setAdapter(adapter);
	}

	/** Adds one member. */
	public void setData(T item) {
		// A null item is ignored, and nothing is redrawn.
		if (item != null) {
			items.add(item);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Replaces all members; null clears the grid down to the add tile.
	 */
	public void setItems(List<T> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	public int size() {
		return items.size();
	}

	/**
	 * Covers members only: position size(), the add tile, is out of range here, unlike the
	 * adapter's getItem.
	 */
	public T getItem(int position) {
		return items.get(position);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		grid.setOnItemClickListener(listener);
	}
}

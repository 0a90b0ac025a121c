/*
 * Base adapter for the chat screens' lists. Subclasses supply four strings per item through
 * icon(), name(), message() and time(), and getView() binds them into a chat_list_item row,
 * reusing convertView when it is given.
 */
package com.smart.school.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.R;
import com.smart.school.util.BitmapHelper;

import java.util.List;

/** Rows of the chat lists (layout chat_list_item: icon, name, message, time) over a list of T. */
public abstract class ChatListAdapter<T> extends BaseAdapter {

	protected final List<T> items;
	private final BitmapUtils bitmapUtils;

	protected ChatListAdapter(List<T> items, BitmapUtils bitmapUtils) {
		this.items = items;
		this.bitmapUtils = bitmapUtils;
	}

	/**
	 * Returns the avatar path or address; it is called only when a BitmapUtils was given.
	 */
	protected abstract String icon(T item);

	protected abstract String name(T item);

	protected abstract String message(T item);

	protected abstract String time(T item);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item, parent, false);
		T item = getItem(position);
		((TextView) row.findViewById(R.id.item_name)).setText(name(item));
		((TextView) row.findViewById(R.id.item_msg)).setText(message(item));
		((TextView) row.findViewById(R.id.item_time)).setText(time(item));
		ImageView icon = (ImageView) row.findViewById(R.id.item_icon);
		// The default avatar is set first so a recycled row never keeps the previous item's
		// picture. With no BitmapUtils it is all the row ever shows.
		icon.setImageResource(R.drawable.default_avatar);
		if (bitmapUtils != null) {
			BitmapHelper.display(bitmapUtils, icon, icon(item));
		}
		return row;
	}
}

/*
 * Reuses GroupListAdapter's list but draws its own chat_group_edit_item rows. Every row's edit
 * button carries its position as a tag and shares one click listener.
 */
package com.smart.school.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.GroupEntity;

import java.util.List;

/** Friend groups to manage (the groups of GroupListAdapter): each row has the group's name and a rename button, tagged with its row. */
public class GroupEditAdapter extends GroupListAdapter {

	private View.OnClickListener editClickListener;

	public GroupEditAdapter(List<GroupEntity> groups) {
		super(groups);
	}

	public void setOnEditClickListener(View.OnClickListener listener) {
		editClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_group_edit_item, parent, false);
		((TextView) row.findViewById(R.id.item_name)).setText(getItem(position).getGname());
		View edit = row.findViewById(R.id.item_edit);
		// The tag is set on every bind, so a recycled row's button always points at the row it now
		// shows. RenameClickListener reads it back as an Integer.
		edit.setTag(position);
		// Until setOnEditClickListener() is called, this sets a null listener.
		edit.setOnClickListener(editClickListener);
		return row;
	}
}

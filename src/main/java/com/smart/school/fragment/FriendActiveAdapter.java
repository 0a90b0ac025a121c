/*
 * Turns FriendstrendsFragment's friendActives into item_daliy rows. Each row shows the friend's
 * name followed by a phrase chosen by type, then the time, then the content for "say" or the title
 * for every other type. It reads the fragment's list and inflater directly.
 */
package com.smart.school.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.FriendActiveEntity;

/** FriendstrendsFragment's rows: who did what (a say's text, an entry's title) and when. */
public class FriendActiveAdapter extends BaseAdapter {

	private final FriendstrendsFragment owner;

	public FriendActiveAdapter(FriendstrendsFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.friendActives.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.friendActives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.inflater.inflate(R.layout.item_daliy, parent, false);
		}
		FriendActiveEntity e = owner.friendActives.get(position);
		((TextView) convertView.findViewById(R.id.daliy_title)).setText(e.getRname() + " " + FriendActiveAdapter.verb(e.getType()));
		((TextView) convertView.findViewById(R.id.daliy_time)).setText(e.getAddtime());
		((TextView) convertView.findViewById(R.id.daliy_count)).setText("say".equals(e.getType()) ? e.getContent() : e.getTitle());
		return convertView;
	}

	/**
	 * Maps the four known types to their action phrase. Any other type, or null, gives an empty
	 * phrase, so the title becomes the name followed by a single space.
	 */
	static String verb(String type) {
		if ("say".equals(type)) {
			return "发表了说说";
		} else if ("blog".equals(type)) {
			return "发表了博文";
		} else if ("diary".equals(type)) {
			return "写了日志";
		} else if ("forward".equals(type)) {
			return "转载了";
		}
		return "";
	}
}

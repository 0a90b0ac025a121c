/*
 * Shows HotBlogFragment's hotBlogs in the item_daliy layout that FriendActiveAdapter also uses.
 * The first line holds the title, the second the author and time joined by two spaces, and the
 * third the read and comment counts. It reads the fragment's list and inflater, so
 * notifyDataSetChanged must follow any change to hotBlogs.
 */
package com.smart.school.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.HotBowenEntity;

/** HotBlogFragment's rows: a post's title, author, time, reads and comments. */
public class HotBlogAdapter extends BaseAdapter {

	private final HotBlogFragment owner;

	public HotBlogAdapter(HotBlogFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.hotBlogs.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.hotBlogs.get(position);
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
		HotBowenEntity e = owner.hotBlogs.get(position);
		((TextView) convertView.findViewById(R.id.daliy_title)).setText(e.getTitle());
		((TextView) convertView.findViewById(R.id.daliy_time)).setText(e.getRname() + "  " + e.getAddtime());
		((TextView) convertView.findViewById(R.id.daliy_count)).setText("阅读 " + e.getViews() + "  评论 " + e.getComments());
		return convertView;
	}
}

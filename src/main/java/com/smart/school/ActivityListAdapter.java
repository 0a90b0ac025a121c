/*
 * Backs MyBlogActivity's list with the owner's blogEntries, read again on every call, so the owner
 * must call notifyDataSetChanged after changing that list; rows are inflated through the owner's
 * layoutInflater and reused through convertView.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.entity.ActiveBlogEntity;

/** MyBlogActivity's activities: what was done (a say's text, an entry's title) and when. */
public class ActivityListAdapter extends BaseAdapter {

	private final MyBlogActivity owner;

	public ActivityListAdapter(MyBlogActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.blogEntries.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.blogEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.layoutInflater.inflate(R.layout.item_daliy, parent, false);
		}
		ActiveBlogEntity e = owner.blogEntries.get(position);
		// The type picks the phrase: say, blog and diary get their own, and any other type, null
		// included, falls through to 转载了; equals is called on the literal, so a null type throws
		// nothing.
		String what = "say".equals(e.getType()) ? "发表了说说" : "blog".equals(e.getType()) ? "发表了博文"
				: "diary".equals(e.getType()) ? "写了日志" : "转载了";
		((TextView) convertView.findViewById(R.id.daliy_title)).setText(what);
		((TextView) convertView.findViewById(R.id.daliy_time)).setText(e.getAddtime());
		((TextView) convertView.findViewById(R.id.daliy_count)).setText("say".equals(e.getType()) ? e.getContent() : e.getTitle());
		return convertView;
	}
}

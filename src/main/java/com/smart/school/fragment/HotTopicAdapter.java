/*
 * Builds each hot topic row from HotTopicFragment's hotTopics list, using the fragment's inflater.
 * It holds no data itself, so every count and row reflects what the fragment holds when the list
 * view asks.
 */
package com.smart.school.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.HotTopicEntity;

/** HotTopicFragment's rows: a topic's title, author, time, reads and comments. */
public class HotTopicAdapter extends BaseAdapter {

	private final HotTopicFragment owner;

	public HotTopicAdapter(HotTopicFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.hotTopics.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.hotTopics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is, and only a null convertView inflates item_daliy.
			// All three texts are set again below, so no earlier topic's text survives.
			convertView = owner.inflater.inflate(R.layout.item_daliy, parent, false);
		}
		HotTopicEntity e = owner.hotTopics.get(position);
		((TextView) convertView.findViewById(R.id.daliy_title)).setText(e.getHottitle());
		((TextView) convertView.findViewById(R.id.daliy_time)).setText(e.getAuthor() + "  " + e.getAddtime());
		((TextView) convertView.findViewById(R.id.daliy_count)).setText("阅读 " + e.getViews() + "  评论 " + e.getComments());
		return convertView;
	}
}

/*
 * Lists the news entries held in the owning activity's news list, reading that list live on every
 * call instead of keeping a copy. The owner must call notifyDataSetChanged after changing the
 * list. Rows use the two-line item layout and reuse convertView when one is given.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.entity.SchoolGgEntity;

/** SchoolNewsActivity's news: title and summary. */
public class SchoolNewsAdapter extends BaseAdapter {

	private final SchoolNewsActivity owner;

	public SchoolNewsAdapter(SchoolNewsActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.news.size();
	}

	@Override
	public SchoolGgEntity getItem(int position) {
		return owner.news.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list is refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.inflater.inflate(R.layout.item_java_two_lines, parent, false);
		}
		SchoolGgEntity item = owner.news.get(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(item.getInfortitle());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(item.getInforzy());
		return convertView;
	}
}

/*
 * Presents DaliyActivity's entries as rows and reads the list live, so a notify after any change
 * to entries redraws it.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.entity.DaliyEntity;

/** DaliyActivity's rows: an entry's title, time, and its reads and comments. */
public class DiaryAdapter extends BaseAdapter {

	private final DaliyActivity owner;

	public DiaryAdapter(DaliyActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.entries.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a layout is inflated only when no old view is offered, and every
		// field is rewritten so no old values remain.
		if (convertView == null) {
			convertView = owner.inflater.inflate(R.layout.item_daliy, parent, false);
		}
		DaliyEntity e = owner.entries.get(position);
		((TextView) convertView.findViewById(R.id.daliy_title)).setText(e.getTitle());
		((TextView) convertView.findViewById(R.id.daliy_time)).setText(e.getAddtime());
		((TextView) convertView.findViewById(R.id.daliy_count)).setText("阅读 " + e.getViews() + "  评论 " + e.getComments());
		return convertView;
	}
}

/*
 * Presents AnnounceMentActivity's items as two-line rows and reads the list live, so notifying
 * after a change redraws it.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.entity.SchoolGgEntity;

/** AnnounceMentActivity's notices: title and date. */
public class NoticeAdapter extends BaseAdapter {

	private final AnnounceMentActivity owner;

	public NoticeAdapter(AnnounceMentActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.items.size();
	}

	/**
	 * Returns the notice type itself, so callers need no cast.
	 */
	@Override
	public SchoolGgEntity getItem(int position) {
		return owner.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A view is inflated only when no recycled one is offered; both lines are rewritten
			// every time.
			convertView = owner.inflater.inflate(R.layout.item_java_two_lines, parent, false);
		}
		SchoolGgEntity item = owner.items.get(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(item.getInfortitle());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(item.getAddtime());
		return convertView;
	}
}

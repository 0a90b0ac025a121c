/*
 * Fills item_notify_list rows from NotifyFragment's notifyList, reading through getItem each time
 * so rows follow the list's current contents. The adapter holds only the fragment and the inflater
 * it was given, and no data of its own.
 */
package com.smart.school.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.NotifyListRspEntity;

/** NotifyFragment's rows: title, time, text and read state of each notice. */
public class NotifyAdapter extends BaseAdapter {

	private final NotifyFragment owner;
	private final LayoutInflater inflater;

	public NotifyAdapter(NotifyFragment owner, LayoutInflater inflater) {
		this.owner = owner;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return owner.notifyList.size();
	}

	@Override
	public NotifyListRspEntity getItem(int position) {
		return owner.notifyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a missing convertView is inflated. Recycled rows are reused with all four texts
			// set again, so nothing from a row's earlier notice stays.
			convertView = inflater.inflate(R.layout.item_notify_list, parent, false);
		}
		NotifyListRspEntity item = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_notify_title)).setText(item.getNoticetitle());
		((TextView) convertView.findViewById(R.id.tv_notify_time)).setText(item.getAddtime());
		((TextView) convertView.findViewById(R.id.tv_notify_content)).setText(item.getNoticetxt());
		((TextView) convertView.findViewById(R.id.tv_notify_state)).setText(item.getState());
		return convertView;
	}
}

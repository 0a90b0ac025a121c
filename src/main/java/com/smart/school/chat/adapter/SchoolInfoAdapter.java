/*
 * Binds schools into two-line rows, reusing convertView when given. The title is the school name
 * and the subtitle is its address.
 */
package com.smart.school.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.SchoolInfoEntity;

import java.util.List;

/** Schools to choose from: name and address. */
public class SchoolInfoAdapter extends BaseAdapter {

	private final Context context;
	private final List<SchoolInfoEntity> schools;

	public SchoolInfoAdapter(Context context, List<SchoolInfoEntity> schools) {
		this.context = context;
		this.schools = schools;
	}

	@Override
	public int getCount() {
		return schools.size();
	}

	@Override
	public SchoolInfoEntity getItem(int position) {
		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates with the context passed in at construction rather than the parent's. The
			// parent is still passed so the row gets the list's layout params without being
			// attached to it.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_java_two_lines, parent, false);
		}
		SchoolInfoEntity school = schools.get(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(school.getSchoolname());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(school.getSchooladdress());
		return convertView;
	}
}

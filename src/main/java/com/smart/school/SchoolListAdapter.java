/*
 * Reads owner.schools directly on every call, so a change to that list shows after
 * notifyDataSetChanged. Each row uses the two-line item: the school's name on top, and its area
 * and address joined by a space below.
 */
package com.smart.school;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.entity.SchoolInfoEntity;

/** SchoolSearchActivity's results: each school's name and address. */
public class SchoolListAdapter extends BaseAdapter {

	private final SchoolSearchActivity owner;

	public SchoolListAdapter(SchoolSearchActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.schools.size();
	}

	@Override
	public SchoolInfoEntity getItem(int position) {
		return owner.schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their layout and get only new texts.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner).inflate(R.layout.item_java_two_lines, parent, false);
		}
		SchoolInfoEntity school = owner.schools.get(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(school.getSchoolname());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(school.getArea() + " " + school.getSchooladdress());
		return convertView;
	}
}

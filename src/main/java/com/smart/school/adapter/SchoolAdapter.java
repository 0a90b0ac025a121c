/*
 * Keeps its own copy of the schools. setSchools clears it, copies the given entries in and
 * notifies, so a null list simply empties the rows and the caller needs no separate refresh. Rows
 * use the two-line layout and reuse convertView, showing the school name above its province, city
 * and area.
 */
package com.smart.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.JoinSchoolClassEntity;

import java.util.ArrayList;
import java.util.List;

/** The schools AddGradeActivity found: name and area per row. */
public class SchoolAdapter extends BaseAdapter {

	private final Context context;
	private final List<JoinSchoolClassEntity> schools = new ArrayList<JoinSchoolClassEntity>();

	public SchoolAdapter(Context context) {
		this.context = context;
	}

	public void setSchools(List<JoinSchoolClassEntity> list) {
		schools.clear();
		if (list != null) {
			schools.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return schools.size();
	}

	@Override
	public JoinSchoolClassEntity getItem(int position) {
		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever setSchools refills the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_java_two_lines, parent, false);
		}
		JoinSchoolClassEntity school = schools.get(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(school.getSchoolname());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(school.getProvince() + " " + school.getCity() + " " + school.getArea());
		return convertView;
	}
}

/*
 * Binds found classes into two-line rows, reusing convertView when the list gives one. The title
 * is the class name and the subtitle is the school name and class code joined by a space.
 */
package com.smart.school.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.ClassInfoEntity;

import java.util.List;

/** Classes found: name, and school with class number. */
public class ClassInfoAdapter extends BaseAdapter {

	private final List<ClassInfoEntity> classes;

	public ClassInfoAdapter(List<ClassInfoEntity> classes) {
		this.classes = classes;
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public ClassInfoEntity getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_java_two_lines, parent, false);
		}
		ClassInfoEntity c = classes.get(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(c.getClassname());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(c.getSchoolname() + " " + c.getClasscode());
		return convertView;
	}
}

/*
 * Shows one grade's classes, with classname as the title and rname as the subtitle, using
 * ClassChooseFragment's inflater. It starts on its own empty list until setData hands it the
 * grade's list. Because that list is shared, ClassLoadCallback can clear and refill it and then
 * only needs to notify this adapter.
 */
package com.smart.school.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.ClassChooseEntity;

import java.util.ArrayList;

/** ClassChooseFragment's page of one grade: each class's name and head teacher. */
public class GradeListAdapter extends BaseAdapter {

	private final ClassChooseFragment owner;
	/**
	 * Starts empty rather than null, so a page shown before setData counts zero rows.
	 */
	private ArrayList<ClassChooseEntity> data = new ArrayList<ClassChooseEntity>();

	public GradeListAdapter(ClassChooseFragment owner) {
		this.owner = owner;
	}

	/** The grade's list, kept (not copied): the fragment fills it in place. */
	public void setData(ArrayList<ClassChooseEntity> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.inflater.inflate(R.layout.item_java_two_lines, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_title)).setText(data.get(position).getClassname());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(data.get(position).getRname());
		return convertView;
	}
}

/*
 * Lists FamilyListFragment's families, with fname as the title and the Xy field as the subtitle,
 * in the two-line row layout that GradeListAdapter also uses. It reads the fragment's families and
 * inflater directly; FamilyLoadCallback refills families and calls notifyDataSetChanged.
 */
package com.smart.school.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.FamilyEntity;

/** FamilyListFragment's families of the class: each family's name and motto. */
public class FamilyAdapter extends BaseAdapter {

	private final FamilyListFragment owner;

	public FamilyAdapter(FamilyListFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.families.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.families.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled one is given; both texts are set each time,
			// so a reused row shows the current family.
			convertView = owner.inflater.inflate(R.layout.item_java_two_lines, parent, false);
		}
		FamilyEntity family = owner.families.get(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(family.getFname());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(family.getXy());
		return convertView;
	}
}

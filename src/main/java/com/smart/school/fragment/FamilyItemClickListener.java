/*
 * Opens FamilyWebActivity for the tapped family, sending its uid as "uid". The position indexes
 * families directly, in the same order FamilyAdapter shows them.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.FamilyWebActivity;

/** FamilyListFragment's family tapped: its site opens (FamilyWebActivity with the family's uid). */
public class FamilyItemClickListener implements AdapterView.OnItemClickListener {

	private final FamilyListFragment owner;

	public FamilyItemClickListener(FamilyListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.getActivity(), FamilyWebActivity.class);
		intent.putExtra("uid", owner.families.get(position).getUid());
		owner.startActivity(intent);
	}
}

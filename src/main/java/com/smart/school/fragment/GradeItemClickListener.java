/*
 * Opens ClassWebActivity for a tapped class. Each grade page gets its own listener bound to that
 * grade's list, so the position indexes the same list the page's GradeListAdapter shows. The list
 * is held by reference, so refills by ClassLoadCallback are seen here too.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.ClassWebActivity;
import com.smart.school.api.entity.ClassChooseEntity;

import java.util.ArrayList;

/** ClassChooseFragment's class tapped: that class's site opens (ClassWebActivity with its classcode). */
public class GradeItemClickListener implements AdapterView.OnItemClickListener {

	private final ClassChooseFragment owner;
	private final ArrayList<ClassChooseEntity> classes;

	public GradeItemClickListener(ClassChooseFragment owner, ArrayList<ClassChooseEntity> classes) {
		this.owner = owner;
		this.classes = classes;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.getActivity(), ClassWebActivity.class);
		intent.putExtra("classcode", classes.get(position).getClasscode());
		owner.startActivity(intent);
	}
}

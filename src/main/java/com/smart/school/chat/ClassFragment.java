/*
 * Classes tab: lists the classes of the user's school. initAdapter reads the school code and
 * builds an empty list and adapter; loadData attaches them with a click listener and requests the
 * classes through ClassListCallback. filter is empty, so search text has no effect on this tab.
 */
package com.smart.school.chat;

import android.widget.AdapterView;

import com.smart.school.BaseActivity;
import com.smart.school.api.ClassChooseApi;
import com.smart.school.api.entity.ClassChooseEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.adapter.ClassAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级
 */
public class ClassFragment extends ChatListFragment {

	private String schoolCode;

	List<ClassChooseEntity> classes;

	ClassAdapter adapter;

	private AdapterView.OnItemClickListener itemClickListener = new ClassItemClickListener(this);

	private void loadClasses() {
		// The callback needs the host activity as a BaseActivity, so this fragment must live in
		// one.
		new ClassChooseApi().getClasses("0", schoolCode, "1", "",
				new ClassListCallback(this, (BaseActivity) getActivity(), true));
	}

	@Override
	protected void initAdapter() {
		schoolCode = SmartApplication.userInfo.getSchoolcode();

		classes = new ArrayList<ClassChooseEntity>();
		adapter = new ClassAdapter(classes);
	}

	@Override
	protected void loadData() {
		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(itemClickListener);
		loadClasses();
	}

	@Override
	protected void filter(String key) {
	}

}

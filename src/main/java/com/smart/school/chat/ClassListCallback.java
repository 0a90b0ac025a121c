/*
 * Fills the classes tab from the server's reply by replacing the fragment's shared classes list
 * and then telling the fragment's adapter to redraw.
 */
package com.smart.school.chat;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.ClassChooseEntity;

import java.util.ArrayList;

/** The school's classes: the classes tab shows them. */
public class ClassListCallback extends BaseHandler<ArrayList<ClassChooseEntity>> {

	private final ClassFragment fragment;

	public ClassListCallback(ClassFragment fragment, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ClassChooseEntity> data, byte[] rawData) {
		// The list is cleared before adding, so a reload never duplicates rows, and a null reply
		// leaves the tab empty.
		fragment.classes.clear();
		if (data != null) {
			fragment.classes.addAll(data);
		}
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
	}
}

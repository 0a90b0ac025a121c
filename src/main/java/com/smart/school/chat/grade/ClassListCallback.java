/*
 * Puts SearchByClassFragment's class search results into its list and shows emptyText only when
 * that list is empty.
 */
package com.smart.school.chat.grade;

import android.view.View;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.ClassInfoEntity;

import java.util.ArrayList;

/** SearchByClassFragment's classes found: they replace the list; none found shows the empty hint. */
public class ClassListCallback extends BaseHandler<ArrayList<ClassInfoEntity>> {

	private final SearchByClassFragment owner;

	public ClassListCallback(SearchByClassFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ClassInfoEntity> data, byte[] rawData) {
		// Clearing and refilling keeps the same list object. A null reply counts as no classes, so
		// emptyText shows.
		owner.classes.clear();
		if (data != null) {
			owner.classes.addAll(data);
		}
		owner.classAdapter.notifyDataSetChanged();
		owner.emptyText.setVisibility(owner.classes.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// A failure shows the empty hint but leaves the previous results in the list.
		owner.emptyText.setVisibility(View.VISIBLE);
	}
}

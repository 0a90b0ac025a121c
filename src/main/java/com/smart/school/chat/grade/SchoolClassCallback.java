/*
 * Fills SearchBySchoolFragment's class list with the classes of the chosen school; a null reply
 * empties it.
 */
package com.smart.school.chat.grade;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.ClassInfoEntity;

import java.util.ArrayList;

/** SearchBySchoolFragment's classes of the chosen school: they replace the list. */
public class SchoolClassCallback extends BaseHandler<ArrayList<ClassInfoEntity>> {

	private final SearchBySchoolFragment owner;

	public SchoolClassCallback(SearchBySchoolFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ClassInfoEntity> data, byte[] rawData) {
		owner.classes.clear();
		if (data != null) {
			owner.classes.addAll(data);
		}
		owner.classAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// Uses the activity kept by BaseHandler, not the fragment, and shows the toast only when
		// that activity is not null. The old classes stay listed.
		if (activity != null) {
			activity.showToast("班级列表获取失败");
		}
	}
}

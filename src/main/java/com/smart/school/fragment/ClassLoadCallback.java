/*
 * Handles the class list for one grade of ClassChooseFragment. It finds that grade's page by name,
 * refills the page's class list in place, and notifies that page's adapter. It sets loaded after
 * each success.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.ClassChooseEntity;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

/** ClassChooseFragment's classes of the selected grade: they fill that grade's page. */
public class ClassLoadCallback extends BaseHandler<ArrayList<ClassChooseEntity>> {

	private final ClassChooseFragment owner;
	private final String grade;

	public ClassLoadCallback(ClassChooseFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
		// The grade is read now, not in onSuccess, because GradePageChangeListener changes
		// selectedGrade on every page turn; a late reply still lands on the page it was requested
		// for.
		this.grade = owner.selectedGrade;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ClassChooseEntity> data, byte[] rawData) {
		int page = Arrays.asList(owner.gradeNames).indexOf(grade);
		ArrayList<ClassChooseEntity> classes = owner.allGradeClasses.get(page);
		classes.clear();
		if (data != null) {
			classes.addAll(data);
		}
		owner.gradeAdapters.get(page).notifyDataSetChanged();
		owner.loaded = true;
		if (classes.isEmpty() && owner.getActivity() != null) {
			ToastUtil.show(owner.getActivity(), "该年级暂无班级");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getActivity() != null) {
			ToastUtil.show(owner.getActivity(), Prompts.of(error, "班级获取失败"));
		}
	}
}

/*
 * Receives the teacher's class list and rebuilds CurriculumChooseActivity's shared state: the
 * classes, a parallel classNames array and selectedIndex, which the wheel listener later reads by
 * position.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.ClassListRspEntity;

/** The teacher's classes for CurriculumChooseActivity: kept with their names; the first is shown chosen. */
public class ClassListCallback extends BaseHandler<ClassListRspEntity[]> {

	private final CurriculumChooseActivity owner;

	public ClassListCallback(CurriculumChooseActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ClassListRspEntity[] data, byte[] rawData) {
		// A null reply becomes an empty array, so the loop and the length check below never see
		// null.
		owner.classes = data == null ? new ClassListRspEntity[0] : data;
		owner.classNames = new String[owner.classes.length];
		for (int i = 0; i < owner.classes.length; i++) {
			owner.classNames[i] = owner.classes[i].getClassname();
		}
		// The index is reset to 0 even when the list is empty; the summary is only set when a
		// first class exists.
		owner.selectedIndex = 0;
		if (owner.classes.length > 0) {
			owner.setLayoutSummary(owner.classChooser, owner.classNames[0]);
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "班级加载失败"));
	}
}

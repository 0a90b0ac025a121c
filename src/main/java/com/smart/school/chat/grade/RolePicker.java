/*
 * Reads the checked role from GradeAffirmActivity's role_group as a child index.
 */
package com.smart.school.chat.grade;

import android.app.Activity;
import android.widget.RadioGroup;

/** The role choice of GradeAffirmActivity (layout role_group: 学生, 教师, 家长 in that order); the first one until another is checked. */
public class RolePicker {

	private final RadioGroup group;

	public RolePicker(Activity activity) {
		group = (RadioGroup) activity.findViewById(com.smart.school.R.id.role_group);
	}

	/**
	 * When nothing is checked, getCheckedRadioButtonId gives -1 and findViewById finds no view.
	 * indexOfChild then gives -1, so 0, the first role, is returned. Indexes count every child of
	 * the group.
	 */
	public int getSelectedIndex() {
		int index = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
		return index < 0 ? 0 : index;
	}
}

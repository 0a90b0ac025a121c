/*
 * Click handler for timetable cells without a lesson; it only shows a toast and opens nothing.
 */
package com.smart.school.tebook;

import android.view.View;

/** A timetable cell with no lesson: says so. */
public class EmptyLessonClickListener implements View.OnClickListener {

	private final CurriculumActivity owner;

	public EmptyLessonClickListener(CurriculumActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showToast("该节暂无课程");
	}
}

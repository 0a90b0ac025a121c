/*
 * Shows the text of the lesson dialog's teacher line as a toast when the line is tapped. The text
 * is read at the moment of the click, so any later change to the TextView is what appears.
 */
package com.smart.school.tebook;

import android.view.View;
import android.widget.TextView;

/** The teacher line of a lesson's dialog: names the lesson's teacher. */
public class TeacherClickListener implements View.OnClickListener {

	private final CurriculumActivity owner;
	private final TextView teacherText;
	private final CurriculumUpdateEntity item;

	public TeacherClickListener(CurriculumActivity owner, TextView teacherText, CurriculumUpdateEntity item) {
		this.owner = owner;
		this.teacherText = teacherText;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		owner.showToast(teacherText.getText().toString());
	}
}

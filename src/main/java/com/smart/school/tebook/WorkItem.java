/*
 * Holds the text of one section of a homework shown in WorkDetailOperActivity, together with the
 * Context it was created with. The text is null until setText is called.
 */
package com.smart.school.tebook;

import android.content.Context;

/** A section of WorkDetailOperActivity's homework (the work, the answer, the student's, the parent's, the teacher's). */
public class WorkItem {
	private final Context context;
	private String text;

	public WorkItem(Context context) {
		this.context = context;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}

/*
 * Shows classes in the shared chat list rows: the class name, then grades and rname joined by a
 * space, then the nianfen value in the time slot.
 */
package com.smart.school.chat.adapter;

import com.smart.school.api.entity.ClassChooseEntity;

import java.util.List;

/** The school's classes (name, grade, head teacher). */
public class ClassAdapter extends ChatListAdapter<ClassChooseEntity> {

	public ClassAdapter(List<ClassChooseEntity> classes) {
		// No BitmapUtils is given, so every row keeps the default avatar and icon() is never
		// called.
		super(classes, null);
	}

	@Override
	protected String icon(ClassChooseEntity item) {
		return item.getClasslogo();
	}

	@Override
	protected String name(ClassChooseEntity item) {
		return item.getClassname();
	}

	@Override
	protected String message(ClassChooseEntity item) {
		return item.getGrades() + " " + item.getRname();
	}

	@Override
	protected String time(ClassChooseEntity item) {
		return item.getNianfen();
	}
}

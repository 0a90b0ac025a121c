/*
 * On each page turn, records the page, slides the cursor to cursorOffset plus page times tabWidth,
 * sets selectedGrade, and only then calls loadClasses. Example: page 2 with tabWidth 120 and
 * offset 10 puts the cursor at 250.
 */
package com.smart.school.fragment;

import androidx.viewpager.widget.ViewPager;

/** ClassChooseFragment's grade page turned: the cursor moves under its tab, and the grade's classes load. */
public class GradePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final ClassChooseFragment owner;

	public GradePageChangeListener(ClassChooseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		owner.currentPage = position;
		owner.cursor.setTranslationX(owner.cursorOffset + position * owner.tabWidth);
		owner.selectedGrade = owner.gradeNames[position];
		owner.loadClasses();
	}
}

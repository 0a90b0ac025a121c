/*
 * Copies the wheel's current position into selectedIndex and shows that class's name in the
 * chooser.
 */
package com.smart.school.tebook;

import android.view.View;

import kankan.wheel.widget.WheelView;

/** The class picked on the wheel becomes CurriculumChooseActivity's class. */
public class ClassWheelListener implements View.OnClickListener {

	private final CurriculumChooseActivity owner;
	private final WheelView wheel;

	public ClassWheelListener(CurriculumChooseActivity owner, WheelView wheel) {
		this.owner = owner;
		this.wheel = wheel;
	}

	@Override
	public void onClick(View v) {
		// The wheel position indexes classNames directly, so the wheel must list the classes in
		// that same order.
		owner.selectedIndex = wheel.getCurrentItem();
		owner.setLayoutSummary(owner.classChooser, owner.classNames[owner.selectedIndex]);
	}
}

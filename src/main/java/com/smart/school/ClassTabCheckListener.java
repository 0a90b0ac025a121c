/*
 * Maps ClassWebActivity's tab radio ids to the indexes handed to showFragment; an id matching none
 * of the four does nothing.
 */
package com.smart.school;

import android.widget.RadioGroup;

/** ClassWebActivity's tabs, as their labels say: 活动公告 news 0, 班级风采 the class's albums 1, 家庭列表 families 2, 活跃家庭 activities 3. */
public class ClassTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final ClassWebActivity owner;

	public ClassTabCheckListener(ClassWebActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Checking R.id.family, for example, calls showFragment(2).
		if (checkedId == R.id.activity_news) {
			owner.showFragment(0);
		} else if (checkedId == R.id.class_activity) {
			owner.showFragment(1);
		} else if (checkedId == R.id.family) {
			owner.showFragment(2);
		} else if (checkedId == R.id.active) {
			owner.showFragment(3);
		}
	}
}

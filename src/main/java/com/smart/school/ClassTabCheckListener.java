package com.smart.school;

import android.widget.RadioGroup;

/** ClassWebActivity's tabs: news 0, active families 1, family list 2, class activities 3. */
public class ClassTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final ClassWebActivity owner;

	public ClassTabCheckListener(ClassWebActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.activity_news) {
			owner.showFragment(0);
		} else if (checkedId == R.id.active) {
			owner.showFragment(1);
		} else if (checkedId == R.id.family) {
			owner.showFragment(2);
		} else if (checkedId == R.id.class_activity) {
			owner.showFragment(3);
		}
	}
}

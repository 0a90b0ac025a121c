/*
 * Records the checked button's position among all children of the group, so the order of children
 * in the layout defines the stage numbers.
 */
package com.smart.school;

import android.widget.RadioGroup;

/** ApplyNewSchool's school stage: the position of the checked stage in the group (0 primary, 1 junior, 2 senior). */
public class LevelChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final ApplyNewSchool owner;

	public LevelChangeListener(ApplyNewSchool owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		owner.levelIndex = group.indexOfChild(group.findViewById(checkedId));
	}
}

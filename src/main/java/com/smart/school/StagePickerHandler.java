/*
 * Copies the wheel's current index into owner.stage and shows the label at that same index. The
 * stages array must therefore be in the wheel's order.
 */
package com.smart.school;

import android.view.View;

import kankan.wheel.widget.WheelView;

/** SchoolSearchActivity's stage wheel, confirmed: the stage is its position in stages, and its name is shown. */
public class StagePickerHandler implements View.OnClickListener {

	private final SchoolSearchActivity owner;
	private final WheelView wheel;
	private final String[] stages;

	public StagePickerHandler(SchoolSearchActivity owner, WheelView wheel, String[] stages) {
		this.owner = owner;
		this.wheel = wheel;
		this.stages = stages;
	}

	@Override
	public void onClick(View v) {
		owner.stage = wheel.getCurrentItem();
		// The wheel must not offer more items than stages holds, or the lookup throws.
		owner.stageView.setText(stages[owner.stage]);
	}
}

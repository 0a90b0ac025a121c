/*
 * Handles the confirm click of the child wheel. It takes the son at the wheel's current position
 * from the owner's sons list, shows his name, and stores his id as the child the leave request is
 * for.
 */
package com.smart.school.tebook;

import android.view.View;

import com.smart.school.api.entity.SonListRspEntity;

import kankan.wheel.widget.WheelView;

/** The child picked on the wheel: shown, and the request made for that child. */
public class SonSelectListener implements View.OnClickListener {

	private final INeedLeaveActivity owner;
	private final WheelView wheel;

	public SonSelectListener(INeedLeaveActivity owner, WheelView wheel) {
		this.owner = owner;
		this.wheel = wheel;
	}

	@Override
	public void onClick(View v) {
		// Nothing is chosen while the list is empty, for example before SonListCallback has filled
		// it.
		if (owner.sons.isEmpty()) {
			return;
		}
		// The wheel index is used directly as the list index, so the wheel must list the sons in
		// the same order as sons.
		SonListRspEntity son = owner.sons.get(wheel.getCurrentItem());
		owner.sonText.setText(son.getSonname());
		owner.selectedSonUid = son.getSonid();
	}
}

/*
 * Works like a click on the leave screen's submit button, done with raw touch events. Pressing
 * shows the pressed state. Lifting inside the button's bounds calls the owner's submitLeave, and
 * lifting outside or a cancel only clears the pressed state.
 */
package com.smart.school.tebook;

import android.view.MotionEvent;
import android.view.View;

/** INeedLeaveActivity's submit button: released over the button, the request is sent. */
public class SubmitTouchListener implements View.OnTouchListener {

	private final INeedLeaveActivity owner;

	public SubmitTouchListener(INeedLeaveActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			// Returning true on ACTION_DOWN is what makes the view receive the later UP and CANCEL
			// events of the same gesture.
			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			// The coordinates are relative to the view, so 0 to width and 0 to height means the
			// finger was lifted over the button.
			if (event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight()) {
				owner.submitLeave();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			return true;
		}
		return false;
	}
}

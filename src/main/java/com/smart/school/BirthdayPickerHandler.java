/*
 * Bound to the main looper, so the text is set on the UI thread whichever thread sends the
 * message; msg.obj must be a String or the cast throws.
 */
package com.smart.school;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** RegisterActivity's birthday: the date the picker sends (message obj "yyyy-MM-dd") is shown. */
public class BirthdayPickerHandler extends Handler {

	private final RegisterActivity owner;

	public BirthdayPickerHandler(RegisterActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.birthdayView.setText((String) msg.obj);
	}
}

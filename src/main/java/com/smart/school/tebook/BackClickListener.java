/*
 * Click handler that holds its Activity and calls finish on it, closing the screen in the same way
 * the system back action does.
 */
package com.smart.school.tebook;

import android.app.Activity;
import android.view.View;

/** The back control of INeedLeaveActivity and RemarkActivity: closes the screen. */
public class BackClickListener implements View.OnClickListener {

	private final Activity owner;

	public BackClickListener(Activity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}

/*
 * On LOGGED_IN, opens the home screen with the launch activity name and closes the login screen;
 * all other messages are ignored.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/** The login screen's next step once logged in: the home screen, with the push deep link (activityName). */
public class LoginHandler extends Handler {

	static final int LOGGED_IN = 1;

	private final LoginActivity activity;

	public LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == LOGGED_IN) {
			Intent intent = new Intent(activity, FirstActivity.class);
			intent.putExtra("activityName", activity.launchActivityName);
			activity.startActivity(intent);
			// Finishing the login screen keeps Back from returning to it.
			activity.finish();
		}
	}
}

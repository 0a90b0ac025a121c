/*
 * Runs once after the start screen's delay and replaces the start screen with the next screen.
 */
package com.smart.school;

import android.content.Intent;
import android.text.TextUtils;

import com.smart.school.application.SmartApplication;

/**
 * The start screen's end, after its delay: the home screen when a login succeeded (SmartApplication.token
 * is set), else the login screen; the push deep link (activityName) goes along.
 */
public class JumpRunnable implements Runnable {

	private final FlashActivity activity;

	public JumpRunnable(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// If the user has already left the start screen, nothing is opened.
		if (activity.isFinishing()) {
			return;
		}
		Class<?> next = TextUtils.isEmpty(SmartApplication.token) ? LoginActivity.class : FirstActivity.class;
		Intent intent = new Intent(activity, next);
		intent.putExtra("activityName", activity.launchActivityName);
		activity.startActivity(intent);
		// Finishing the start screen keeps Back from returning to it.
		activity.finish();
	}
}

/*
 * Positive button of the quit confirmation. It only calls quitGroup, so no request is sent until
 * the user confirms.
 */
package com.smart.school.chat.group;

import android.content.DialogInterface;

/** Quitting the discussion group confirmed. */
public class QuitConfirmListener implements DialogInterface.OnClickListener {

	private final GroupSettingActivity activity;

	public QuitConfirmListener(GroupSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.quitGroup();
	}
}

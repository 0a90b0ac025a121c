/*
 * Carries the role screen's two steps. LOADED stops the refresh indicator when the layout exists;
 * CONFIRM calls roleAdapter.submit. Any other what value is ignored.
 */
package com.smart.school;

import android.os.Handler;
import android.os.Message;

/** The role screen's steps: 1 the choices are loaded (the refresh ends), 3 confirm (switch to the choice). */
public class RoleHandler extends Handler {

	static final int LOADED = 1;
	static final int CONFIRM = 3;

	private final ChooseRoleActivity activity;

	/**
	 * The no-argument Handler binds to the calling thread's Looper, so it must be created on a
	 * thread that has one.
	 */
	public RoleHandler(ChooseRoleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LOADED:
			if (activity.refreshLayout != null) {
				activity.refreshLayout.setRefreshing(false);
			}
			break;
		case CONFIRM:
			activity.roleAdapter.submit();
			break;
		}
	}
}

/*
 * As a dismiss listener, it runs however the dialog closes and makes ChatActivity's right title
 * bar icon visible again.
 */
package com.smart.school.chat;

import android.content.DialogInterface;

/** The hub's menu closed: its title bar icon shows again. */
public class MenuDismissListener implements DialogInterface.OnDismissListener {

	private final ChatActivity activity;

	public MenuDismissListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.setRightIconVisible(true);
	}
}

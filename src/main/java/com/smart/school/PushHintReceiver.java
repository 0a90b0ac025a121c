/*
 * Holds the home screen it updates. Only the .t action shows a toast; every action delivered
 * redraws gridAdapter.
 */
package com.smart.school;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The push hints the home screen hears while it runs (com.smart.school.pushhint.t: something new, with its
 * text in the extra "text"; .f: the hint is cleared): the new one is shown, and the grid is redrawn either way.
 */
public class PushHintReceiver extends BroadcastReceiver {

	private final FirstActivity activity;

	public PushHintReceiver(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.smart.school.pushhint.t".equals(intent.getAction())) {
			String text = intent.getStringExtra("text");
			// Missing or empty text falls back to the generic "您有新的消息".
			activity.showToast(text == null || text.isEmpty() ? "您有新的消息" : text);
		}
		// Runs for every action, .f included, so the grid is redrawn once the hint is cleared.
		activity.gridAdapter.notifyDataSetChanged();
	}
}

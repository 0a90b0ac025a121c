/*
 * Runs after every layout pass and compares the view's height with the last height seen,
 * forwarding only real changes.
 */
package com.smart.school.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/** Reports each change of the watched view's height to the listener. */
public class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

	private final View view;
	private final LayoutChangeListener listener;
	/**
	 * -1 marks that no height has been seen yet, so the first layout only records the height and
	 * reports nothing.
	 */
	private int height = -1;

	public GlobalLayoutWatcher(Activity activity, View view, LayoutChangeListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onGlobalLayout() {
		int now = view.getHeight();
		// For example, 1200 followed by 700 reports (1200, 700), while a second 700 reports
		// nothing.
		if (height >= 0 && now != height) {
			listener.onLayoutChanged(height, now);
		}
		height = now;
	}
}

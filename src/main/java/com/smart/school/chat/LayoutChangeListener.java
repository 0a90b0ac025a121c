/*
 * GlobalLayoutWatcher calls this only when the height differs from the last one it saw.
 */
package com.smart.school.chat;

/** Told when a watched layout changes height (the soft keyboard opens or closes). */
public interface LayoutChangeListener {
	void onLayoutChanged(int oldHeight, int newHeight);
}

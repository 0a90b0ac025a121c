/*
 * Callback MessageCenter calls with true or false when the channel's state changes.
 */
package com.smart.school.chat.core;

/** Told when the live channel connects or drops. */
public interface StatusListener {
	void onStatusChanged(boolean connected);
}

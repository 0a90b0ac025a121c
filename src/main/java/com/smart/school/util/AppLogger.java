/*
 * Writes messages at debug level through android.util.Log under the given tag; debug is the same
 * as log.
 */
package com.smart.school.util;

import android.util.Log;

/** Debug logging under a tag. */
public class AppLogger {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}
}

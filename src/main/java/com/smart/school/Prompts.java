/*
 * Picks the message for a failed request. A Volley error always gets the fallback.
 */
package com.smart.school;

import com.android.volley.VolleyError;

/** The text a failed request shows: the server's prompt, else the given fallback. */
public final class Prompts {

	private Prompts() {
	}

	public static String of(Throwable error, String fallback) {
		// A null error, or a null or empty message, also gets the fallback; any other throwable's
		// message is shown as it is.
		if (error == null || error instanceof VolleyError || error.getMessage() == null || error.getMessage().isEmpty()) {
			return fallback;
		}
		return error.getMessage();
	}
}

/*
 * Process-wide holder of the preferences file that records whether a user session is active.
 * Callers get it through getInstance, write with saveState, and can drop the cached copy with
 * release.
 */
package com.smart.school.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's session state kept between runs ("userinfo" preferences, key loginState): "true" while a user
 * is logged in and the home screen runs, "false" once it is left (FirstActivity.onDestroy) or on logout
 * (prefs.DataStore, the same store under the settings screen's name).
 */
public class DataStore {

	private static DataStore instance;
	private final Context app;
	private final SharedPreferences prefs;

	private DataStore(Context context) {
		app = context.getApplicationContext();
		prefs = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	public static synchronized DataStore getInstance(Context context) {
		// Application contexts are compared, not the given context, so activities and services
		// share one instance.
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new DataStore(context);
		}
		return instance;
	}

	public void saveState(String state) {
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a read straight after this already sees the new value.
		prefs.edit().putString("loginState", state).apply();
	}

	/** Lets the store go (the next getInstance opens it again). */
	public void release() {
		synchronized (DataStore.class) {
			// Only the current instance clears the cache, so releasing a replaced store leaves the
			// newer one in place. This uses the same lock as getInstance.
			if (instance == this) {
				instance = null;
			}
		}
	}
}

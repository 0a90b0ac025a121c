/*
 * Thin wrapper that forwards login-state writes to the shared store. Each getInstance call makes a
 * new wrapper, but every wrapper writes into the same cached store instance.
 */
package com.smart.school.prefs;

import android.content.Context;

/** The settings screen's name for the session state store (store.DataStore). */
public class DataStore {

	private final com.smart.school.store.DataStore store;

	private DataStore(Context context) {
		store = com.smart.school.store.DataStore.getInstance(context);
	}

	public static DataStore getInstance(Context context) {
		return new DataStore(context);
	}

	public void setLoginState(String state) {
		store.saveState(state);
	}
}

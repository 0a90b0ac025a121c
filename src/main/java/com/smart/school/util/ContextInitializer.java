/*
 * Eager singleton that holds the application context. getContext returns null until init has been
 * given the Application, so helpers that read it, such as BitmapHelper and ToastUtil.dp2px, depend
 * on init running first.
 */
package com.smart.school.util;

import android.app.Application;
import android.content.Context;

/** Holds the application context for the helpers that have none at hand (ToastUtil.getContext()). */
public class ContextInitializer {

	private static final ContextInitializer INSTANCE = new ContextInitializer();
	private Context context;

	public static ContextInitializer getInstance() {
		return INSTANCE;
	}

	public void init(Application application) {
		context = application.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}
}

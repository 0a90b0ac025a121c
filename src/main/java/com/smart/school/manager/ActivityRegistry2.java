package com.smart.school.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Records the detail screens opened (register and add are the same). */
public class ActivityRegistry2 {

	private static final ActivityRegistry2 INSTANCE = new ActivityRegistry2();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityRegistry2 getInstance() {
		return INSTANCE;
	}

	public void register(Activity activity) {
		add(activity);
	}

	public void add(Activity activity) {
		activities.remove(activity);
		activities.add(activity);
	}
}

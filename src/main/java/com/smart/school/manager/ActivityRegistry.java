/*
 * Keeps one shared list of activities, each listed once with the newest last. Finishing or
 * destroyed entries are pruned on every add.
 */
package com.smart.school.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Records the detail screens opened (register and add are the same). */
public class ActivityRegistry {

	private static final ActivityRegistry INSTANCE = new ActivityRegistry();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityRegistry getInstance() {
		return INSTANCE;
	}

	public void register(Activity activity) {
		add(activity);
	}

	public void add(Activity activity) {
		// With A and a finishing B listed, add(A) removes A, prunes B, and then appends A, leaving
		// only A.
		activities.remove(activity);
		for (Iterator<Activity> it = activities.iterator(); it.hasNext();) {
			if (isGone(it.next())) {
				it.remove();
			}
		}
		activities.add(activity);
	}

	private static boolean isGone(Activity a) {
		return a.isFinishing() || a.isDestroyed();
	}
}

/*
 * Its static getInstance hides the parent's, so the two class names give separate instances with
 * separate lists.
 */
package com.smart.school.manager;

/** The registry under the name the diary and blog detail screens use; it records as ActivityRegistry does. */
public class ActivityRegistry2 extends ActivityRegistry {

	private static final ActivityRegistry2 INSTANCE = new ActivityRegistry2();

	public static ActivityRegistry2 getInstance() {
		return INSTANCE;
	}
}

/*
 * A process-wide single instance whose load() only sets the private loaded flag. Repeated calls
 * leave the flag true and do nothing else.
 */
package com.smart.school.manager;

/**
 * The school data kept for the logged-in user. load() runs at start when a uid is stored; nothing of it is
 * read yet by the screens in the build (later screens add what they read).
 */
public class SchoolDataManager {

	private static final SchoolDataManager INSTANCE = new SchoolDataManager();
	private boolean loaded;

	public static SchoolDataManager getInstance() {
		return INSTANCE;
	}

	public void load() {
		loaded = true;
	}
}

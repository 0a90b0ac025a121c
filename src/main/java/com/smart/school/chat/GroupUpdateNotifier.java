/*
 * A lazily created singleton that keeps listeners in a plain list. notifyUpdate calls them in
 * registration order over a copy, so a listener may unregister itself during the call.
 */
package com.smart.school.chat;

import java.util.ArrayList;
import java.util.List;

/** Tells the registered screens that the discussion groups changed. */
public class GroupUpdateNotifier {

	private static GroupUpdateNotifier instance;
	private final List<GroupUpdateListener> listeners = new ArrayList<GroupUpdateListener>();

	public static synchronized GroupUpdateNotifier getInstance() {
		if (instance == null) {
			instance = new GroupUpdateNotifier();
		}
		return instance;
	}

	public void register(GroupUpdateListener listener) {
		// There is no duplicate check: registering twice means two calls per update, and one
		// unregister removes only one entry.
		listeners.add(listener);
	}

	public void unregister(GroupUpdateListener listener) {
		listeners.remove(listener);
	}

	public void notifyUpdate() {
		for (GroupUpdateListener l : new ArrayList<GroupUpdateListener>(listeners)) {
			l.onGroupUpdated();
		}
	}
}

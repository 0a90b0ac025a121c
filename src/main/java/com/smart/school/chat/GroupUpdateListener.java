/*
 * GroupUpdateNotifier calls this with no details, so implementations reload whatever they show.
 */
package com.smart.school.chat;

/** Told when the discussion groups changed (created, renamed, left). */
public interface GroupUpdateListener {
	void onGroupUpdated();
}

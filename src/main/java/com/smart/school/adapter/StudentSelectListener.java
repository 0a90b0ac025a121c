/*
 * Implementers receive only the boolean, not which group or students changed.
 */
package com.smart.school.adapter;

/** Told when a whole group's students are picked (true) or not. */
public interface StudentSelectListener {
	void onAllSelect(boolean selChecked);
}

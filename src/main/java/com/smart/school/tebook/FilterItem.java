/*
 * Holds one filter line's label text, which is set from outside.
 */
package com.smart.school.tebook;

import android.content.Context;

/** One line of WorkListActivity's filter: a state with its count ("已交3"). */
public class FilterItem {
	private final Context context;
	public String label;

	public FilterItem(Context context) {
		this.context = context;
	}
}

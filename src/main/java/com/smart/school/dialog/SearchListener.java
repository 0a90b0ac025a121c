/*
 * A single-method callback; onSearch receives the box's current text as key on every change.
 */
package com.smart.school.dialog;

/** Told the key word each time a search box's text changes. */
public interface SearchListener {
	void onSearch(String key);
}

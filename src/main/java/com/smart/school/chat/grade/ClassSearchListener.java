/*
 * Forwards every key from SearchByClassFragment's search box, empty ones included, straight to
 * searchClasses.
 */
package com.smart.school.chat.grade;

import com.smart.school.listener.SearchListener;

/** SearchByClassFragment's search box: each key word typed searches the classes. */
public class ClassSearchListener implements SearchListener {

	private final SearchByClassFragment owner;

	public ClassSearchListener(SearchByClassFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSearch(String key) {
		owner.searchClasses(key);
	}
}

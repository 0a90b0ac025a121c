/*
 * Passes each key from the search dialog unchanged to owner.searchSchools, with no trimming and no
 * empty check.
 */
package com.smart.school;

import com.smart.school.dialog.SearchListener;

/** SchoolSearchActivity's search box: each key word typed searches the schools. */
public class SchoolSearchListener implements SearchListener {

	private final SchoolSearchActivity owner;

	public SchoolSearchListener(SchoolSearchActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSearch(String key) {
		owner.searchSchools(key);
	}
}

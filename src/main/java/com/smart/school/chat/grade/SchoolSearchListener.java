/*
 * Forwards each key from ChooseSchoolActivity's search box unchanged to searchSchools, the same
 * method AreaSelectHandler calls with its fixed key.
 */
package com.smart.school.chat.grade;

import com.smart.school.listener.SearchListener;

/** ChooseSchoolActivity's search box: each key word typed searches the schools of the region. */
public class SchoolSearchListener implements SearchListener {

	private final ChooseSchoolActivity owner;

	public SchoolSearchListener(ChooseSchoolActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSearch(String key) {
		owner.searchSchools(key);
	}
}

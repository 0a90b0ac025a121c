/*
 * Stores the picked names as province, city and district on SchoolSearchActivity and shows them
 * joined by spaces in areaView; for example, A, B and C show "A B C".
 */
package com.smart.school;

import com.smart.school.util.AreaListener;

/** SchoolSearchActivity's area: kept for the search and shown. */
public class SchoolAreaListener implements AreaListener {

	private final SchoolSearchActivity owner;

	public SchoolAreaListener(SchoolSearchActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAreaSelected(String province, String city, String area) {
		owner.province = province;
		owner.city = city;
		owner.district = area;
		owner.areaView.setText(province + " " + city + " " + area);
	}
}

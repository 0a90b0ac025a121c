/*
 * Receives the region chosen in ChooseSchoolActivity's dialog and stores the three names on the
 * screen.
 */
package com.smart.school.chat.grade;

import com.smart.school.util.AreaListener;

/** ChooseSchoolActivity's region, chosen: shown, and its schools listed. */
public class AreaSelectHandler implements AreaListener {

	private final ChooseSchoolActivity owner;

	public AreaSelectHandler(ChooseSchoolActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAreaSelected(String province, String city, String area) {
		owner.provinceName = province;
		owner.cityName = city;
		owner.districtName = area;
		owner.regionText.setText(province + " " + city + " " + area);
		// Searches at once with the fixed key "学", so the region's schools appear without any
		// typing.
		owner.searchSchools("学");
	}
}

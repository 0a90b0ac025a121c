/*
 * Receives the area chosen in AddGradeActivity's area dialog and copies its three parts into
 * provinceCode, cityCode and districtCode.
 */
package com.smart.school.chat.grade;

import android.view.View;

import com.smart.school.util.AreaListener;

/** AddGradeActivity's area: kept for the search, shown, with the icon that clears it. */
public class AreaListenerHandler implements AreaListener {

	private final AddGradeActivity owner;

	public AreaListenerHandler(AddGradeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAreaSelected(String province, String city, String area) {
		owner.provinceCode = province;
		owner.cityCode = city;
		owner.districtCode = area;
		// Shown as the three parts joined by single spaces, e.g. "P C D".
		owner.areaText.setText(province + " " + city + " " + area);
		owner.clearIcon.setVisibility(View.VISIBLE);
	}
}

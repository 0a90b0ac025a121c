/*
 * Receives the area picker's choice for ApplyNewSchool, storing the three strings in the owner's
 * code fields and showing them in provinceView joined by spaces, e.g. A, B, C as "A B C".
 */
package com.smart.school;

import com.smart.school.util.AreaListener;

/** ApplyNewSchool's school location: the chosen province, city and district are kept and shown. */
public class AreaLoadListener implements AreaListener {

	private final ApplyNewSchool owner;

	public AreaLoadListener(ApplyNewSchool owner) {
		this.owner = owner;
	}

	@Override
	public void onAreaSelected(String province, String city, String area) {
		owner.provinceCode = province;
		owner.cityCode = city;
		owner.areaCode = area;
		owner.provinceView.setText(province + " " + city + " " + area);
	}
}

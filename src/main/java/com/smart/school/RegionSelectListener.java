/*
 * Stores the picked province, city and district on ApplyNewSchoolUActivity and shows them joined
 * by spaces in addressText; for example, province A, city B and district C show "A B C".
 */
package com.smart.school;

import com.smart.school.util.AreaListener;

/** ApplyNewSchoolUActivity's school location: the chosen province, city and district are kept and shown. */
public class RegionSelectListener implements AreaListener {

	private final ApplyNewSchoolUActivity owner;

	public RegionSelectListener(ApplyNewSchoolUActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAreaSelected(String province, String city, String area) {
		owner.province = province;
		owner.city = city;
		owner.area = area;
		owner.addressText.setText(province + " " + city + " " + area);
	}
}

/*
 * Stores the loaded provinces on ChooseSchoolActivity and builds its region dialog from them.
 * areaSelectListener is read here, so it must be set before loading completes.
 */
package com.smart.school.chat.grade;

import com.smart.school.chat.entity.Province;
import com.smart.school.util.CityLoadListener;

/** ChooseSchoolActivity's city list: once read, the region dialog is built from it. */
public class SchoolCityLoadHandler implements CityLoadListener {

	private final ChooseSchoolActivity owner;

	public SchoolCityLoadHandler(ChooseSchoolActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(Province[] provinces) {
		owner.provinces = provinces;
		owner.areaDialog = owner.areaPicker.createAreaDialog(provinces, owner.areaSelectListener);
	}
}

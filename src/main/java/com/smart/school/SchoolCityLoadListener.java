/*
 * When the city list has been read, stores it on SchoolSearchActivity and builds the area dialog
 * wired to pickerListener; areaDialog is not built before that.
 */
package com.smart.school;

import com.smart.school.chat.entity.Province;
import com.smart.school.util.CityLoadListener;

/** SchoolSearchActivity's city list: once read, the area dialog is built from it. */
public class SchoolCityLoadListener implements CityLoadListener {

	private final SchoolSearchActivity owner;

	public SchoolCityLoadListener(SchoolSearchActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(Province[] provinces) {
		owner.provinces = provinces;
		owner.areaDialog = owner.areaPicker.createAreaDialog(provinces, owner.pickerListener);
	}
}

/*
 * When the city list has been read, stores it on RegisterActivity and builds the address dialog
 * wired to pickerListener; areaDialog is not built before that.
 */
package com.smart.school;

import com.smart.school.chat.entity.Province;
import com.smart.school.util.CityLoadListener;

/** RegisterActivity's city list: once read, the address dialog is built from it. */
public class RegisterCityLoadListener implements CityLoadListener {

	private final RegisterActivity owner;

	public RegisterCityLoadListener(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(Province[] provinces) {
		owner.provinces = provinces;
		owner.areaDialog = owner.areaPicker.createAreaDialog(provinces, owner.pickerListener);
	}
}

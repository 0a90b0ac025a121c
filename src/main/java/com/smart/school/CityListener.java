/*
 * Called once the province data has loaded; it keeps the array in the owner and asks areaPicker
 * for the area dialog wired to the owner's areaListener, so that dialog exists only after loading.
 */
package com.smart.school;

import com.smart.school.chat.entity.Province;
import com.smart.school.util.CityLoadListener;

/** ApplyNewSchool's city list: once read, the area dialog is built from it. */
public class CityListener implements CityLoadListener {

	private final ApplyNewSchool owner;

	public CityListener(ApplyNewSchool owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(Province[] provinces) {
		owner.provinces = provinces;
		owner.areaDialog = owner.areaPicker.createAreaDialog(provinces, owner.areaListener);
	}
}

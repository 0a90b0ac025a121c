/*
 * When the city list has been read, stores it on ApplyNewSchoolUActivity and builds the region
 * dialog wired to regionSelectListener. Until onLoaded runs, regionDialog keeps whatever value it
 * had before.
 */
package com.smart.school;

import com.smart.school.chat.entity.Province;
import com.smart.school.util.CityLoadListener;

/** ApplyNewSchoolUActivity's city list: once read, the region dialog is built from it. */
public class ProvinceLoadListenerImpl implements CityLoadListener {

	private final ApplyNewSchoolUActivity owner;

	public ProvinceLoadListenerImpl(ApplyNewSchoolUActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(Province[] provinces) {
		owner.provinces = provinces;
		owner.regionDialog = owner.regionPicker.createAreaDialog(provinces, owner.regionSelectListener);
	}
}

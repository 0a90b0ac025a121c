/*
 * Stores the loaded provinces on AddGradeActivity and builds areaDialog from them.
 * owner.areaListener is read here, so it must be set before loading finishes.
 */
package com.smart.school.chat.grade;

import com.smart.school.chat.entity.Province;
import com.smart.school.util.CityLoadListener;

/** AddGradeActivity's city list: once read, the area dialog is built from it. */
public class CityLoadHandler implements CityLoadListener {

	private final AddGradeActivity owner;

	public CityLoadHandler(AddGradeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(Province[] provinces) {
		owner.provinces = provinces;
		owner.areaDialog = owner.areaPicker.createAreaDialog(provinces, owner.areaListener);
	}
}

/*
 * Stores the picked province and city on RegisterActivity. The district appears only in
 * addressView's text, for example "A B C", and is not stored as a field.
 */
package com.smart.school;

import com.smart.school.util.AreaListener;

/** RegisterActivity's address: the chosen province and city are kept and the whole area shown. */
public class RegisterAreaListener implements AreaListener {

	private final RegisterActivity owner;

	public RegisterAreaListener(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAreaSelected(String province, String city, String area) {
		owner.province = province;
		owner.city = city;
		owner.addressView.setText(province + " " + city + " " + area);
	}
}

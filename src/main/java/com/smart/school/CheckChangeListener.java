/*
 * Wires ApplyNewSchoolUActivity's agreement checkbox to submitButton's enabled flag, so the button
 * follows each check and uncheck.
 */
package com.smart.school;

import android.widget.CompoundButton;

/** ApplyNewSchoolUActivity's terms box: the submit button can be pressed only while the terms are accepted. */
public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final ApplyNewSchoolUActivity owner;

	public CheckChangeListener(ApplyNewSchoolUActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.submitButton.setEnabled(isChecked);
	}
}

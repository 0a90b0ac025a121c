/*
 * Registered on ApplyNewSchool's agreement checkbox, it copies each checked state into
 * submitButton's enabled flag, so unchecking disables submitting again.
 */
package com.smart.school;

import android.widget.CompoundButton;

/** ApplyNewSchool's terms box: the submit button can be pressed only while the terms are accepted. */
public class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ApplyNewSchool owner;

	public AgreeCheckListener(ApplyNewSchool owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.submitButton.setEnabled(isChecked);
	}
}

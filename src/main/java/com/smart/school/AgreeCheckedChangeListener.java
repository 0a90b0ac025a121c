/*
 * Unlike the ApplyNewSchool listeners, it only changes RegisterActivity's submitButton opacity, 1
 * when checked and 0.5 when not; the enabled flag is not touched here.
 */
package com.smart.school;

import android.widget.CompoundButton;

/** RegisterActivity's terms box: the submit button looks active only while the terms are accepted. */
public class AgreeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final RegisterActivity owner;

	public AgreeCheckedChangeListener(RegisterActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.submitButton.setAlpha(isChecked ? 1f : 0.5f);
	}
}

/*
 * Copies each checked state of ApplyNewClassActivity's agreement box into submitButton's enabled
 * flag; unchecking disables the button again.
 */
package com.smart.school;

import android.widget.CompoundButton;

/** ApplyNewClassActivity's terms box: the submit button can be pressed only while the terms are accepted. */
public class ClassCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ApplyNewClassActivity owner;

	public ClassCheckListener(ApplyNewClassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.submitButton.setEnabled(isChecked);
	}
}

/*
 * Turns the guide flag off through RoleUtil when the popup closes, so the login screen can skip
 * the guide from then on.
 */
package com.smart.school;

import com.smart.school.util.RoleUtil;
import com.smart.school.view.GuidePopup;

/** Once the login guide is closed it is not shown again. */
public class GuidePopupCallback implements GuidePopup.Callback {

	private final LoginActivity activity;

	public GuidePopupCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClosed() {
		RoleUtil.getInstance(activity).setShowGuide(false);
	}
}

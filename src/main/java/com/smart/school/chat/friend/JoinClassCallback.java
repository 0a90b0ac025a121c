/*
 * Reuses JoinSchoolCallback's success and failure handling unchanged for a class application; only
 * the constructor is declared.
 */
package com.smart.school.chat.friend;

import com.smart.school.BaseActivity;

/** ValidateMsgActivity's application to join a class, answered as JoinSchoolCallback answers a school's. */
public class JoinClassCallback extends JoinSchoolCallback {

	public JoinClassCallback(ValidateMsgActivity owner, BaseActivity activity, boolean showLoading) {
		super(owner, activity, showLoading);
	}
}

/*
 * Adds nothing to LeaveListCallback, so search results replace or append by the same action rules.
 */
package com.smart.school;

/** ChooseAskLeaveTeacherActivity's search: a page of teachers, handled as LeaveListCallback handles the list. */
public class LeaveSearchCallback extends LeaveListCallback {

	public LeaveSearchCallback(ChooseAskLeaveTeacherActivity owner, BaseActivity activity, boolean showLoading, int action) {
		super(owner, activity, showLoading, action);
	}
}

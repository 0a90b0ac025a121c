/*
 * Only a new name for SchoolNoticeCallback's handling; getDataType walks past it to the class
 * extending BaseHandler directly.
 */
package com.smart.school;

/** AnnounceMentActivity's class notices, handled as SchoolNoticeCallback handles the school's. */
public class ClassNoticeCallback extends SchoolNoticeCallback {

	public ClassNoticeCallback(AnnounceMentActivity owner, BaseActivity activity, boolean showLoading) {
		super(owner, activity, showLoading);
	}
}

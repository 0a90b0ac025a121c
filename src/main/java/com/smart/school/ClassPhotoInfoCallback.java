/*
 * Only a new name for PersonalPhotoInfoCallback's handling; getDataType walks past it to the class
 * extending BaseHandler directly.
 */
package com.smart.school;

/** PhotoInfoActivity's class photo, shown as PersonalPhotoInfoCallback shows a personal one. */
public class ClassPhotoInfoCallback extends PersonalPhotoInfoCallback {

	public ClassPhotoInfoCallback(PhotoInfoActivity owner, BaseActivity activity, boolean showLoading) {
		super(owner, activity, showLoading);
	}
}

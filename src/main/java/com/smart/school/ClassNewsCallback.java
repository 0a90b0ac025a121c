/*
 * Adds nothing to SchoolNewsCallback; getDataType walks past it to the class extending BaseHandler
 * directly.
 */
package com.smart.school;

/** SchoolNewsActivity's class news, handled as SchoolNewsCallback handles the school's. */
public class ClassNewsCallback extends SchoolNewsCallback {

	public ClassNewsCallback(SchoolNewsActivity owner, BaseActivity activity, boolean showLoading) {
		super(owner, activity, showLoading);
	}
}

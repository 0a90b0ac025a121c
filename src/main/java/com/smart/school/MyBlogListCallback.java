/*
 * Passes MyBlogListActivity to UserBlogListCallback and adds no behaviour of its own.
 */
package com.smart.school;

/** MyBlogListActivity: the logged-in user's own blog posts fill the list (as UserBlogListCallback). */
public class MyBlogListCallback extends UserBlogListCallback {

	public MyBlogListCallback(MyBlogListActivity owner, BaseActivity activity, boolean showLoading) {
		super(owner, activity, showLoading);
	}
}

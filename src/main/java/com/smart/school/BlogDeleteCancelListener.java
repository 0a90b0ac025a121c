/*
 * Negative-button handler for the delete dialog; it holds the owner but only dismisses the dialog
 * it was given, leaving the list as it was.
 */
package com.smart.school;

import android.content.DialogInterface;

/** MyBlogListActivity's delete question: "取消" closes it. */
public class BlogDeleteCancelListener implements DialogInterface.OnClickListener {

	private final MyBlogListActivity owner;

	public BlogDeleteCancelListener(MyBlogListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

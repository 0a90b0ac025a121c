/*
 * Positive-button handler that, like the cancel listener, keeps the owner but acts only on the
 * dialog passed in.
 */
package com.smart.school;

import android.content.DialogInterface;

/**
 * MyBlogListActivity's delete question: "确定". The screen hands it no row (onItemLongClick does not keep the
 * long-pressed index), so it can only close the question; nothing is deleted.
 */
public class BlogDeleteConfirmListener implements DialogInterface.OnClickListener {

	private final MyBlogListActivity owner;

	public BlogDeleteConfirmListener(MyBlogListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

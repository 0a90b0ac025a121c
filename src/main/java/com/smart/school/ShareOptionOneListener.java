/*
 * Closes the dialog first, then shares owner.blogInfo's bean as one plain-text string through a
 * system chooser. The title and the content are separated by a newline.
 */
package com.smart.school;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** BlogInfoActivity's share box: an option closes the box and shares the entry's title and text through the system. */
public class ShareOptionOneListener implements View.OnClickListener {

	private final BlogInfoActivity owner;
	private final Dialog dialog;

	public ShareOptionOneListener(BlogInfoActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Unlike ShareOptionListener, a missing blogInfo or bean does not stop the share: the
		// chooser still opens, with empty text.
		String text = "";
		if (owner.blogInfo != null && owner.blogInfo.getBean() != null) {
			text = owner.blogInfo.getBean().getTitle() + "\n" + owner.blogInfo.getBean().getContent();
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		owner.startActivity(Intent.createChooser(send, "分享"));
	}
}

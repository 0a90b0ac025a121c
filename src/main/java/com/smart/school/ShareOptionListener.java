/*
 * Both the dialog and the owning DaliyInfoActivity are fixed at construction. A click closes the
 * dialog before anything else, then sends the entry's title and content, joined by a newline, as
 * plain text through a chooser.
 */
package com.smart.school;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** DaliyInfoActivity's "more" box: 分享 closes it and shares the entry's title and text through the system. */
public class ShareOptionListener implements View.OnClickListener {

	private final DaliyInfoActivity owner;
	private final Dialog dialog;

	public ShareOptionListener(DaliyInfoActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Without a loaded entity or bean nothing is shared, but the dialog has already been
		// closed by then.
		if (owner.entity == null || owner.entity.getBean() == null) {
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
				owner.entity.getBean().getTitle() + "\n" + owner.entity.getBean().getContent());
		owner.startActivity(Intent.createChooser(send, "分享"));
	}
}

/*
 * Click handler for the copy option in DaliyInfoActivity's more dialog; it receives that dialog
 * when built and dismisses it first, so the box closes even when nothing can be copied.
 */
package com.smart.school;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/** DaliyInfoActivity's "more" box: 复制 closes it and copies the entry's text. */
public class CopyOptionListener implements View.OnClickListener {

	private final DaliyInfoActivity owner;
	private final Dialog dialog;

	public CopyOptionListener(DaliyInfoActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// With no loaded entity or bean, nothing is copied and no toast shows.
		if (owner.entity == null || owner.entity.getBean() == null) {
			return;
		}
		ClipboardManager cm = (ClipboardManager) owner.getSystemService(Context.CLIPBOARD_SERVICE);
		// Only the bean's content is copied, labelled daliy, with no title.
		cm.setPrimaryClip(ClipData.newPlainText("daliy", owner.entity.getBean().getContent()));
		owner.showToast("已复制");
	}
}

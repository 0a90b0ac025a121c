/*
 * Only forwards owner and dialog to ShareOptionOneListener; the click behaviour is inherited
 * unchanged.
 */
package com.smart.school;

import android.app.Dialog;

/** BlogInfoActivity's share box: as ShareOptionOneListener. */
public class ShareOptionFourListener extends ShareOptionOneListener {

	public ShareOptionFourListener(BlogInfoActivity owner, Dialog dialog) {
		super(owner, dialog);
	}
}

/*
 * Main-looper handler for BlogInfoActivity; every message whose what is not 1 is ignored.
 */
package com.smart.school;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** BlogInfoActivity: message 1 (a comment was sent) closes the comment box and its keyboard. */
public class BlogInfoHandler extends Handler {

	private final BlogInfoActivity owner;

	public BlogInfoHandler(BlogInfoActivity owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The keyboard is hidden through the comment box's window token, and with flags 0,
			// before the box itself is set GONE.
			InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(owner.commentInput.getWindowToken(), 0);
			owner.commentInput.setVisibility(View.GONE);
		}
	}
}

/*
 * Acts only on the keyboard's Done action in the name field. The text is trimmed; if nothing is
 * left, a toast appears and the screen stays open. Otherwise the name is returned with RESULT_OK
 * and the activity finishes.
 */
package com.smart.school.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** "Done" on the keyboard: the name typed goes back to the caller as "groupName" (an empty one is refused). */
public class GroupNameActionListener implements TextView.OnEditorActionListener {

	private final EditGroupNameActivity activity;

	public GroupNameActionListener(EditGroupNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false for any other action lets the TextView apply its default handling.
		if (actionId != EditorInfo.IME_ACTION_DONE) {
			return false;
		}
		String name = v.getText().toString().trim();
		if (name.length() == 0) {
			activity.showToast("讨论组名称不能为空");
			// Returning true marks the action as handled, so nothing else reacts to it, and the
			// screen stays open for another try.
			return true;
		}
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("groupName", name));
		activity.finish();
		return true;
	}
}

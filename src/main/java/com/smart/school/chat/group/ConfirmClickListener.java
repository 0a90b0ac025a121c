/*
 * Runs when the contact picker's confirm button is pressed. An empty selection only shows a toast,
 * and the picker stays open.
 */
package com.smart.school.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.school.chat.entity.FriendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirm: with contacts picked, a new discussion group is made of them (groupMode 0), or they go back
 * to the group's settings as "friendList" to be invited (any other groupMode).
 */
public class ConfirmClickListener implements View.OnClickListener {

	private final ChooseContactsActivity activity;

	public ConfirmClickListener(ChooseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<FriendEntity> selected = activity.contactSelector.getSelected();
		if (selected.isEmpty()) {
			activity.showToast("请选择联系人");
			return;
		}
		// With groupMode 0, the activity itself creates the group from the picked contacts.
		if (activity.groupMode == 0) {
			ChooseContactsActivity.access$2400(activity, selected);
		} else {
			Intent data = new Intent();
			// The picked contacts are copied into a new ArrayList because the extra takes an
			// ArrayList of Parcelables.
			data.putParcelableArrayListExtra("friendList", new ArrayList<FriendEntity>(selected));
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
}

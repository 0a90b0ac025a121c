/*
 * Closes the fragment's dialog helper before starting the group editor by class name. Because the
 * fragment starts it for result, request 100 comes back to the fragment's onActivityResult.
 */
package com.smart.school.chat;

import android.content.Intent;
import android.view.View;

/** The group management entry: opens GroupModifyActivity (by name) for result 100. */
public class GroupLabelClickListener implements View.OnClickListener {

	private final FriendFragment fragment;

	public GroupLabelClickListener(FriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialogHelper.dismiss();
		fragment.startActivityForResult(new Intent().setClassName(fragment.getActivity(),
				"com.smart.school.chat.GroupModifyActivity"), 100);
	}
}

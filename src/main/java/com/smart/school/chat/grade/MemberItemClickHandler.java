/*
 * Opens StrangerInfoActivity for the tapped member of GradeMemberActivity's list; position indexes
 * activity.members directly.
 */
package com.smart.school.chat.grade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.api.entity.FriendInfoEntity;

/** A class member opens the member's details, with a button to write to the member. */
public class MemberItemClickHandler implements AdapterView.OnItemClickListener {

	private final GradeMemberActivity activity;

	public MemberItemClickHandler(GradeMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FriendInfoEntity member = activity.members.get(position);
		Intent intent = new Intent(activity, StrangerInfoActivity.class);
		// The same entity is put under both "friendInfo" and "friendInfoEntity", and its uid goes
		// under "fuid", so any of the three keys finds the member.
		intent.putExtra("friendInfo", member);
		intent.putExtra("friendInfoEntity", member);
		intent.putExtra("fuid", member.getUid());
		activity.startActivity(intent);
	}
}

/*
 * Opens DaliyInfoActivity for an activity that points at an entry, passing the entry id and a type
 * of 1 for "blog" or 0 for every other type.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.DaliyInfoActivity;
import com.smart.school.api.entity.FriendActiveEntity;

/** FriendstrendsFragment: an activity about an entry opens that entry (a blog post as type 1); a say opens nothing. */
public class FriendActiveItemClickListener implements AdapterView.OnItemClickListener {

	private final FriendstrendsFragment owner;

	public FriendActiveItemClickListener(FriendstrendsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FriendActiveEntity e = owner.friendActives.get(position);
		// Rows with a null or empty refid ignore the tap. Example: a "forward" with refid "7"
		// opens type 0 with id "7", and one with no refid does nothing.
		if (TextUtils.isEmpty(e.getRefid())) {
			return;
		}
		Intent intent = new Intent(owner.getActivity(), DaliyInfoActivity.class);
		intent.putExtra("type", "blog".equals(e.getType()) ? 1 : 0);
		intent.putExtra("id", e.getRefid());
		owner.startActivity(intent);
	}
}

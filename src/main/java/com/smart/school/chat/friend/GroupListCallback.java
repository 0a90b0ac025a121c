/*
 * Refills ChooseGroupActivity's group list from the server reply. It then marks the group whose
 * gcode matches currentGroup in the adapter of group_list_view.
 */
package com.smart.school.chat.friend;

import android.widget.ListView;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.R;
import com.smart.school.api.entity.GroupEntity;
import com.smart.school.chat.adapter.GroupListAdapter;

import java.util.ArrayList;

/** The user's friend groups, listed with the current one ticked. */
public class GroupListCallback extends BaseHandler<ArrayList<GroupEntity>> {

	private final ChooseGroupActivity owner;

	public GroupListCallback(ChooseGroupActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<GroupEntity> data, byte[] rawData) {
		owner.groups.clear();
		if (data != null) {
			owner.groups.addAll(data);
		}
		// The loop compares gcodes and keeps the last match. With no currentGroup or no match, the
		// first row (0) is marked. For groups with gcodes A, B, C and currentGroup B, selected
		// becomes 1.
		int selected = 0;
		for (int i = 0; owner.currentGroup != null && i < owner.groups.size(); i++) {
			if (owner.groups.get(i).getGcode().equals(owner.currentGroup.getGcode())) {
				selected = i;
			}
		}
		// The adapter is looked up from the view and cast, so group_list_view must already hold a
		// GroupListAdapter when the reply arrives; the selection is set before the redraw.
		GroupListAdapter adapter = (GroupListAdapter) ((ListView) owner.findViewById(R.id.group_list_view)).getAdapter();
		adapter.setSelectedPosition(selected);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(error.getMessage());
	}
}

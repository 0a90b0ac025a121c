/*
 * Opens a discussion group's conversation with the group's id and name and type "2", the value
 * MessageChatHelper treats as a group. The entity is attached as "groupEntity", the key
 * MessageChatHelper.init looks for.
 */
package com.smart.school.chat;

import android.view.View;
import android.widget.AdapterView;

import com.smart.school.api.entity.DiscussionGroupEntity;

/** A discussion group opens the group's conversation. */
public class DiscussGroupItemClickListener implements AdapterView.OnItemClickListener {

	private final DiscussGroupFragment fragment;

	public DiscussGroupItemClickListener(DiscussGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows of any other type are ignored.
		if (item instanceof DiscussionGroupEntity) {
			DiscussionGroupEntity g = (DiscussionGroupEntity) item;
			fragment.startActivity(ChatStarter.conversation(fragment.getActivity(), 3, g.getId(), g.getGroupName(), "2")
					.putExtra("groupEntity", g));
		}
	}
}

/*
 * Shows discussion groups in chat list rows: the group's name, its zs count followed by a fixed
 * suffix, and a blank time.
 */
package com.smart.school.chat.adapter;

import com.smart.school.api.entity.DiscussionGroupEntity;

import java.util.List;

/** The user's discussion groups (name, member count). */
public class DiscussGroupAdapter extends ChatListAdapter<DiscussionGroupEntity> {

	public DiscussGroupAdapter(List<DiscussionGroupEntity> groups) {
		// With no BitmapUtils the rows keep the default avatar, so the empty icon is never used.
		super(groups, null);
	}

	@Override
	protected String icon(DiscussionGroupEntity item) {
		return "";
	}

	@Override
	protected String name(DiscussionGroupEntity item) {
		return item.getGroupName();
	}

	@Override
	protected String message(DiscussionGroupEntity item) {
		return item.getZs() + "人";
	}

	@Override
	protected String time(DiscussionGroupEntity item) {
		return "";
	}
}

/*
 * Finishes creating a discussion group from the picked friends. It builds the group entity from
 * the server reply and notifies GroupUpdateNotifier. It then opens the group's conversation with
 * the entity as "groupEntity" and closes the picker.
 */
package com.smart.school.chat.group;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.AddGroupEntity;
import com.smart.school.api.entity.DiscussionGroupEntity;
import com.smart.school.chat.ChatStarter;
import com.smart.school.chat.GroupUpdateNotifier;
import com.smart.school.chat.entity.FriendEntity;

import java.util.List;

/** The discussion group was made: the group lists reload, and its conversation opens in place of the picker. */
public class CreateGroupCallback extends BaseHandler<AddGroupEntity> {

	private final ChooseContactsActivity owner;
	private final List<FriendEntity> friends;

	public CreateGroupCallback(ChooseContactsActivity owner, BaseActivity activity, boolean showLoading,
			List<FriendEntity> friends) {
		super(activity, showLoading);
		this.owner = owner;
		this.friends = friends;
	}

	@Override
	public void onSuccess(int statusCode, AddGroupEntity data, byte[] rawData) {
		// The count passed is one more than the picked friends: 3 picked gives 4.
		DiscussionGroupEntity group = owner.buildGroupEntity(data, friends.size() + 1);
		GroupUpdateNotifier.getInstance().notifyUpdate();
		owner.startActivity(ChatStarter.conversation(owner, 3, group.getId(), group.getGroupName(), "2")
				.putExtra("groupEntity", group));
		// finish() comes after startActivity, so the conversation takes the picker's place and
		// back does not return to it.
		owner.finish();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// On failure the picker stays open and the picked contacts are left as they were.
		owner.showToast(error.getMessage());
	}
}

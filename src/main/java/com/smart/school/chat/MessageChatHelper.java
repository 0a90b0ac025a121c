/*
 * init reads the conversation type and an optional group from the bundle after the base init, and
 * it relies on the inherited touid. onMenuClick and getType answer from what init stored, so init
 * has to run first.
 */
package com.smart.school.chat;

import android.content.Intent;
import android.os.Bundle;

import com.smart.school.api.entity.DiscussionGroupEntity;
import com.smart.school.chat.group.GroupSettingActivity;

/**
 * A conversation opened from the message list: its type is the one its row carries. The menu opens the
 * friend's chat settings or the discussion group's settings (request 100).
 */
public class MessageChatHelper extends ChatHelper {

	/**
	 * Stays "1" unless the bundle carries a non-empty type.
	 */
	private String type = "1";
	private DiscussionGroupEntity group;

	public MessageChatHelper(ConversationActivity activity) {
		super(activity);
	}

	@Override
	public void init(Bundle bundle) {
		super.init(bundle);
		if (bundle != null && bundle.getString("type") != null && bundle.getString("type").length() > 0) {
			type = bundle.getString("type");
		}
		// Without a passed groupEntity, a group is built from touid and the bundle's myfname, so
		// the group settings still receive an id and a name.
		if (bundle != null && bundle.getSerializable("groupEntity") != null) {
			group = (DiscussionGroupEntity) bundle.getSerializable("groupEntity");
		} else {
			group = new DiscussionGroupEntity();
			group.setId(touid);
			group.setGroupName(bundle == null ? "" : bundle.getString("myfname"));
		}
	}

	@Override
	public void onMenuClick() {
		// Types other than "1" and "2" make the menu click do nothing.
		if ("1".equals(type)) {
			openFriendSetting();
		} else if ("2".equals(type)) {
			Intent intent = new Intent(activity, GroupSettingActivity.class);
			intent.putExtra("groupEntity", group);
			activity.startActivityForResult(intent, 100);
		}
	}

	@Override
	public String getType() {
		return type;
	}
}

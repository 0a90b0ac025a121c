/*
 * Base for the per-mode strategies that ConversationActivity uses. A subclass supplies getType,
 * and from it the base works out where a message is addressed and which incoming messages belong
 * here. init must run first with the activity's extras, because the addressing, matching and
 * settings methods read touid and the friend it fills.
 */
package com.smart.school.chat;

import android.content.Intent;
import android.os.Bundle;

import com.smart.school.chat.entity.FriendEntity;
import com.smart.school.chat.friend.FriendChatSetting;

import java.util.Map;

/**
 * What differs between the kinds of conversation (ConversationActivity's chatMode): the conversation's
 * type (1 friend, 2 discussion group, 3 class), where a message goes (to a friend, or to a class or
 * group), the avatars shown and the title bar menu.
 */
public abstract class ChatHelper {

	protected final ConversationActivity activity;
	protected String touid;
	private FriendEntity friend;

	protected ChatHelper(ConversationActivity activity) {
		this.activity = activity;
	}

	public void init(Bundle bundle) {
		if (bundle != null) {
			touid = bundle.getString("touid");
			friend = bundle.getParcelable("friendEntity");
			// When no friend was parcelled, one is built from touid, myfname and mygroupid, so the
			// settings screen still receives a friend.
			if (friend == null) {
				friend = new FriendEntity();
				friend.setId(touid);
				friend.setNickname(bundle.getString("myfname"));
				friend.setSortId(bundle.getString("mygroupid"));
			}
		}
	}

	/** The chat settings of the friend (request 100). */
	protected void openFriendSetting() {
		Intent intent = new Intent(activity, FriendChatSetting.class);
		intent.putExtra("fuid", touid);
		intent.putExtra("friendEntity", friend);
		// Request code 100 identifies this screen's result when it comes back to the activity.
		activity.startActivityForResult(intent, 100);
	}

	public abstract String getType();

	/** The friend a message goes to ("" for a class or group). */
	public String getFriUid() {
		// Type "1" is a friend chat: touid is the friend id and the to-uid is empty. Any other
		// type is the reverse; for example, type "3" with touid 42 gives friend "" and to "42".
		return "1".equals(getType()) ? touid : "";
	}

	/** The class or group a message goes to ("" for a friend). */
	public String getToUid() {
		return "1".equals(getType()) ? "" : touid;
	}

	/** Whether a message that arrived belongs to this conversation. */
	public boolean accepts(String type, String fromUid, String toUid) {
		if (!getType().equals(type)) {
			return false;
		}
		// In a friend chat the message's sender must be the friend. In a class or group chat its
		// recipient must be this conversation's id. A null touid matches nothing.
		return "1".equals(type) ? touid != null && touid.equals(fromUid) : touid != null && touid.equals(toUid);
	}

	/**
	 * By default the map is returned unchanged; subclasses may swap in other avatars.
	 */
	public Map<String, String> resolveAvatars(Map<String, String> avatars) {
		return avatars;
	}

	public void onMenuClick() {
	}

	public void onResult(Intent data) {
	}
}

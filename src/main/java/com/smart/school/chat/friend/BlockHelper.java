/*
 * Sends block and clear requests for one conversation, each carrying the signed-in user's uid from
 * SmartApplication.userInfo. Every answer comes back as a toast on the owning activity. All three
 * actions share one reply handler; only its success text differs.
 */
package com.smart.school.chat.friend;

import android.app.Activity;

import com.smart.school.BaseHandler;
import com.smart.school.api.FriendApi;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.ToastUtil;

/** The chat settings' actions on a conversation (type 1 friend, 2 discussion group, 3 class with id): block, clear. */
public class BlockHelper {

	private final Activity owner;

	public BlockHelper(Activity activity) {
		this.owner = activity;
	}

	public void block(String id, String type) {
		new FriendApi().block(SmartApplication.userInfo.getUid(), id, type, reply("已屏蔽该好友"));
	}

	public void clearHistory(String id, String type) {
		new FriendApi().clearHistory(SmartApplication.userInfo.getUid(), id, type, reply("聊天记录已清空"));
	}

	public void clearMessages(String id, String type) {
		new FriendApi().clearHistory(SmartApplication.userInfo.getUid(), id, type, reply("聊天消息已清空"));
	}

	/**
	 * Builds the shared handler. It passes no activity and false for showLoading to BaseHandler,
	 * so the only feedback is the toast. That toast holds either the given text or the error's
	 * message.
	 */
	private BaseHandler<String> reply(final String done) {
		return new BaseHandler<String>(null, false) {
			@Override
			public void onSuccess(int statusCode, String data, byte[] rawData) {
				ToastUtil.showToast(owner, done);
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				ToastUtil.showToast(owner, error.getMessage());
			}
		};
	}
}

/*
 * Abstract base for one chat message. It holds the id, the sender's user id, an avatar URL, a
 * timestamp and a sending flag. Each subclass reports its type code, creates a fresh view with
 * getView and fills a given view with setView, so views can be reused. The click and send hooks do
 * nothing here.
 */
package com.smart.school.chat.entity;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.api.entity.SendBackEntity;
import com.smart.school.network.ResponseCallback;

import java.util.List;

public abstract class ChatMsgEntity {

	private String id;
	private String userId;
	private String headUrl;
	private long timestamp;
	/**
	 * Starts false and changes only through setSending.
	 */
	private boolean isSending = false;

	public String getHeadUrl() {
		return headUrl;
	}

	public String getId() {
		return id;
	}

	public abstract int getMsgType();

	public long getTimestamp() {
		return timestamp;
	}

	public String getUserId() {
		return userId;
	}

	public abstract View getView(Context context);

	public boolean isSending() {
		return isSending;
	}

	/**
	 * Default no-op, so message types that do not override it ignore taps.
	 */
	public void onMessageClick(Context context, BaseAdapter baseAdapter,
			List<ChatMsgEntity> listEntity) {

	}

	/**
	 * Empty base; the subclasses shown call super first, which has no effect, and then send by
	 * their own route.
	 */
	public void sendMessage(String uid, String friUid, String toUid,
			ResponseCallback<SendBackEntity> callback) {
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public void setId(String id) {
		this.id = id;
	}

	public void setSending(boolean isSending) {
		this.isSending = isSending;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public abstract void setView(View view, BitmapUtils bitmapUtils, String currentUserId);

}

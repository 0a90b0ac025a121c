/*
 * Links a chat reply handler to an activity. SocketClient calls its onSuccess and onFailure on the
 * main thread, and showLoading goes straight to BaseHandler.
 */
package com.smart.school.network;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;

/**
 * Receives the reply of a chat request: a message sent over the live channel (SocketClient, whose
 * acknowledgement is the SendBackEntity {issuccess, mid}) or a FriendApi request answered by the server.
 */
public abstract class ResponseCallback<T> extends BaseHandler<T> {

	public ResponseCallback(BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
	}
}

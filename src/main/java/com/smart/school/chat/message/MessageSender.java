/*
 * Sends a message in two steps. send() first uploads the file at path under chatupload. Only when
 * the upload succeeds does it pass the returned url, the type's ctype and the three uids to
 * SocketClient, along with the caller's callback. An upload failure goes straight to that same
 * callback's onFailure, so the caller hears about failures at either step through one object.
 */
package com.smart.school.chat.message;

import com.smart.school.BaseHandler;
import com.smart.school.api.ApiClient;
import com.smart.school.api.entity.MsgFileUpdateEntity;
import com.smart.school.api.entity.SendBackEntity;
import com.smart.school.network.ResponseCallback;
import com.smart.school.network.SocketClient;

/**
 * Sends a picture or voice message: the file is uploaded to the server (chatupload, which answers its
 * url), then the url goes over the live channel as the message's content.
 */
public class MessageSender {

	private final MessageType type;
	private final String path;
	private final ResponseCallback<SendBackEntity> callback;

	public MessageSender(MessageType type, String path, ResponseCallback<SendBackEntity> callback) {
		this.type = type;
		this.path = path;
		this.callback = callback;
	}

	public void send(final String uid, final String friUid, final String toUid) {
		ApiClient.upload("chatupload", path, new BaseHandler<MsgFileUpdateEntity>(null, false) {
			@Override
			public void onSuccess(int statusCode, MsgFileUpdateEntity data, byte[] rawData) {
				// uid, friUid and toUid are final, so the anonymous handler can still read them
				// when the upload answers after send() has returned.
				SocketClient.getInstance().send(uid, friUid, toUid, type.getCtype(), data.getUrl(), callback);
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				callback.onFailure(statusCode, rawData, error);
			}
		});
	}
}

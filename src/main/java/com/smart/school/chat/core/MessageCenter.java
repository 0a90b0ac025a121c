/*
 * Singleton holding the message and status listener lists. The live channel feeds it through
 * dispatch() and onStatus(), which turn stored message records into chat entities and pass them
 * and state changes to every registered listener. Every getInstance() call asks SocketClient to
 * connect with the logged-in user's uid, so fetching the center is also what starts the channel
 * once a user is logged in.
 */
package com.smart.school.chat.core;

import com.smart.school.api.entity.ChatHistoryEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.entity.ChatMsgEntity;
import com.smart.school.chat.entity.ImgMsgEntity;
import com.smart.school.chat.entity.TextMsgEntity;
import com.smart.school.chat.entity.VoiceMsgEntity;
import com.smart.school.chat.message.MessageTextDecoder;
import com.smart.school.network.SocketClient;
import com.smart.school.utils.ConstantURL;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's realtime side: keeps the logged-in user's live channel (SocketClient) open and hands each
 * message that arrives, as the ChatMsgEntity its kind makes, to the listeners.
 */
public class MessageCenter {

	private static MessageCenter instance;

	private final List<MessageListener> listeners = new ArrayList<MessageListener>();
	private final List<StatusListener> statusListeners = new ArrayList<StatusListener>();

	public static synchronized MessageCenter getInstance() {
		if (instance == null) {
			instance = new MessageCenter();
		}
		// With no logged-in user or no uid, the instance is returned without connecting.
		if (SmartApplication.userInfo != null && SmartApplication.userInfo.getUid() != null) {
			SocketClient.getInstance().connect(SmartApplication.userInfo.getUid());
		}
		return instance;
	}

	public void addListener(MessageListener listener) {
		// A listener already registered is not added twice, so it hears each message once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(MessageListener listener) {
		listeners.remove(listener);
	}

	public void addStatusListener(StatusListener listener) {
		if (!statusListeners.contains(listener)) {
			statusListeners.add(listener);
		}
	}

	public void removeStatusListener(StatusListener listener) {
		statusListeners.remove(listener);
	}

	/** A message from the live channel (main thread). */
	public void dispatch(ChatHistoryEntity message, String type) {
		// The entity is built once, and the same object goes to every listener.
		ChatMsgEntity entity = toChatMsg(message);
		// Iterating over a copy lets a listener add or remove listeners during its callback
		// without a ConcurrentModificationException.
		for (MessageListener listener : new ArrayList<MessageListener>(listeners)) {
			listener.onMessage(entity, type, message.getFromuid(), message.getTouid());
		}
	}

	public void onStatus(boolean connected) {
		for (StatusListener listener : new ArrayList<StatusListener>(statusListeners)) {
			listener.onStatusChanged(connected);
		}
	}

	/** A stored message (ctype 0 text, 2 picture, 4 voice) as the entity the chat list shows. */
	public static ChatMsgEntity toChatMsg(ChatHistoryEntity m) {
		ChatMsgEntity entity;
		// ctype is compared as a string, so a null or unknown ctype falls through to a text
		// message.
		if ("2".equals(m.getCtype())) {
			ImgMsgEntity img = new ImgMsgEntity();
			img.setImgSrc(fileUrl(m.getContent()));
			entity = img;
		} else if ("4".equals(m.getCtype())) {
			VoiceMsgEntity voice = new VoiceMsgEntity();
			voice.setVoiceSrc(fileUrl(m.getContent()));
			entity = voice;
		} else {
			TextMsgEntity text = new TextMsgEntity();
			// Text content goes through MessageTextDecoder, while picture and voice contents go
			// through fileUrl().
			text.setTextContent(new MessageTextDecoder().decode(m.getContent()));
			entity = text;
		}
		entity.setId(m.getId());
		entity.setUserId(m.getFromuid());
		entity.setTimestamp(m.getStime());
		return entity;
	}

	/** Stored files are named by their path on the server. */
	public static String fileUrl(String path) {
		// Only paths starting with a slash get the server URL prefixed; for example,
		// "/upload/a.jpg" becomes the server URL followed by that path. Null, http, file: and
		// relative values come back unchanged.
		if (path == null || path.startsWith("http") || path.startsWith("file:") || !path.startsWith("/")) {
			return path;
		}
		return ConstantURL.INSTANCE.getSERVER_URL() + path;
	}
}

/*
 * Turns text, image and voice input into chat entities that share one send path. Each entity is
 * stamped with the current user and time, appended to the activity's shared messages list as
 * pending, and scrolled to. The entity's own sendMessage then delivers it using the chat helper's
 * ids. The callback either settles the entity with the server id or removes it from the list.
 */
package com.smart.school.chat;

import com.smart.school.api.entity.SendBackEntity;
import com.smart.school.chat.entity.ChatMsgEntity;
import com.smart.school.chat.entity.ImgMsgEntity;
import com.smart.school.chat.entity.TextMsgEntity;
import com.smart.school.chat.entity.VoiceMsgEntity;
import com.smart.school.network.ResponseCallback;

/**
 * What the user entered is shown at once as "sending" and sent to the conversation's friend, class or
 * group; the server's acknowledgement gives it its id, a refusal is told.
 */
public class ConversationInputListener implements ChatInputListener {

	private final ConversationActivity owner;

	public ConversationInputListener(ConversationActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onSendText(String text) {
		TextMsgEntity entity = new TextMsgEntity();
		entity.setTextContent(text);
		send(entity);
	}

	@Override
	public void onSendImage(String path) {
		ImgMsgEntity entity = new ImgMsgEntity();
		entity.setImgSrc(path);
		send(entity);
	}

	@Override
	public void onSendVoice(String path) {
		VoiceMsgEntity entity = new VoiceMsgEntity();
		entity.setVoiceSrc(path);
		send(entity);
	}

	/**
	 * The entity is final so the anonymous callback updates the very object the list displays.
	 */
	private void send(final ChatMsgEntity entity) {
		entity.setUserId(owner.uid);
		entity.setTimestamp(System.currentTimeMillis());
		// The flag is set before the entity is listed, so the first draw already shows it as
		// pending.
		entity.setSending(true);
		owner.messages.add(entity);
		owner.adapter.notifyDataSetChanged();
		owner.listView.setSelection(owner.messages.size() - 1);
		// The sender is always owner.uid, and the other two ids come from the chat helper, so one
		// path serves friend, class and group conversations.
		entity.sendMessage(owner.uid, owner.chatHelper.getFriUid(), owner.chatHelper.getToUid(),
				new ResponseCallback<SendBackEntity>(owner, false) {
					@Override
					public void onSuccess(int statusCode, SendBackEntity data, byte[] rawData) {
						entity.setSending(false);
						// The server's numeric mid becomes the entity's string id, so 42 becomes
						// "42".
						entity.setId(String.valueOf(data.getMid()));
						owner.adapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(int statusCode, byte[] rawData, Throwable error) {
						entity.setSending(false);
						// A failed message is taken out of the list rather than kept, so the user
						// has to send it again; the toast prefixes the error text.
						owner.messages.remove(entity);
						owner.adapter.notifyDataSetChanged();
						owner.showToast("发送失败：" + error.getMessage());
					}
				});
	}
}

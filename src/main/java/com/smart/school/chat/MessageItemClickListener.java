/*
 * Routes a tap on the message list by the row's ctype. Rows with "3" open AgreeFriendActivity with
 * the row as "msgInfo"; every other row opens a conversation keyed by myfid and myfname, with sfty
 * as the type.
 */
package com.smart.school.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.api.entity.MessageEntity;

/** A friend request opens the request (result 120); any other row opens its conversation. */
public class MessageItemClickListener implements AdapterView.OnItemClickListener {

	private final MessageFragment fragment;

	public MessageItemClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof MessageEntity)) {
			return;
		}
		MessageEntity msg = (MessageEntity) item;
		if ("3".equals(msg.getCtype())) {
			// The row is saved before the activity starts, so it is already set when result 120
			// arrives.
			fragment.selectedMessage = msg;
			Intent intent = new Intent(fragment.getActivity(), AgreeFriendActivity.class);
			intent.putExtra("msgInfo", msg);
			fragment.startActivityForResult(intent, 120);
		} else {
			// sfty becomes the conversation type, and mygroupid travels as a separate extra.
			fragment.startActivity(ChatStarter.conversation(fragment.getActivity(), 0, msg.getMyfid(), msg.getMyfname(),
					msg.getSfty()).putExtra("mygroupid", msg.getMygroupid()));
		}
	}
}

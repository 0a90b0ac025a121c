/*
 * Puts the fetched message list into the messages tab of the owner's tab host on success, and
 * shows the error's message as a toast on failure.
 */
package com.smart.school.chat;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.R;
import com.smart.school.api.entity.MessageEntity;
import com.smart.school.tabhost.TabHost;

import java.util.ArrayList;

/** The message list: handed to the hub's messages tab. */
public class MessageListCallback extends BaseHandler<ArrayList<MessageEntity>> {

	private final ChatActivity owner;

	public MessageListCallback(ChatActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<MessageEntity> data, byte[] rawData) {
		// The messages fragment is taken to be the tab adapter's item at index 0. A null result is
		// replaced by an empty list, so the fragment never receives null.
		TabHost tabHost = (TabHost) owner.findViewById(R.id.fragment_tab_host);
		((MessageFragment) tabHost.getAdapter().getItem(0)).setMessages(data == null ? new ArrayList<MessageEntity>() : data);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(error.getMessage());
	}
}

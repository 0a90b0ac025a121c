/*
 * Shows one conversation with the user named by "touid". The "chatMode" extra picks a ChatHelper,
 * which supplies the request type, the avatar map, the menu action and the handling of results.
 * Messages are fetched once through ConversationCallback into a list shared with the adapter, and
 * a MessageCenter listener is registered in initData and removed in onDestroy. ChatInputPanel
 * takes the typed input, the activity results other than request 100, and the back key while its
 * panel is open.
 */
package com.smart.school.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.adapter.ChatMessageAdapter;
import com.smart.school.chat.core.ChatResourceHolder;
import com.smart.school.chat.core.MessageCenter;
import com.smart.school.chat.core.MessageListener;
import com.smart.school.chat.core.StatusListener;
import com.smart.school.chat.entity.ChatMsgEntity;
import com.smart.school.util.BitmapHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话
 */
public class ConversationActivity extends BaseActivity {

	ListView listView;
	ChatMessageAdapter adapter;

	ChatInputPanel resultHandler;
	List<ChatMsgEntity> messages;

	MessageCenter messageCenter;
	ChatResourceHolder resourceHolder;

	String uid;
	String touid;

	ChatHelper chatHelper;

	private ChatInputListener inputListener = new ConversationInputListener(this);

	private MessageListener messageListener = new ConversationMessageListener(this);

	/**
	 * When this intent comes back for request 100, onActivityResult empties the shown messages.
	 */
	public static Intent createClearIntent() {
		Intent data = new Intent();
		data.putExtra("clear", true);
		return data;
	}

	StatusListener statusListener = new ConversationStatusListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_conversation);
		initData();
		initViews();
	}

	private void initViews() {
		listView = (ListView) findView(R.id.lv_ch_converstion);
		listView.setAdapter(adapter);
		resultHandler = new ChatInputPanel(this);
		resultHandler.setInputListener(inputListener);

		addLayoutListener(new ConversationLayoutListener(this));

		loadMessages();
	}

	private void initData() {
		uid = SmartApplication.userInfo.getUid();
		// Stays 0 when there are no extras or no "chatMode" key, which selects MessageChatHelper.
		int chatMode = 0;

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			chatMode = bundle.getInt("chatMode", 0);
			touid = bundle.getString("touid");
			setTitle(bundle.getString("myfname"));
		}

		// 根据聊天模式选择对应的处理类
		switch (chatMode) {
		case 0:
			chatHelper = new MessageChatHelper(this);
			break;

		case 1:
			chatHelper = new FriendChatHelper(this);
			break;

		case 2:
			chatHelper = new ClassChatHelper(this);
			break;
		default:
			chatHelper = new DefaultChatHelper(this);
			break;
		}

		// The bundle is passed even when the intent has no extras.
		chatHelper.init(bundle);

		messages = new ArrayList<ChatMsgEntity>();

		Map<String, String> imagePaths = new HashMap<String, String>();
		// Your own avatar is keyed by uid; the helper may add entries for the other side, and its
		// returned map is the one the adapter uses.
		imagePaths.put(uid, SmartApplication.userInfo.getUimg());

		imagePaths = chatHelper.resolveAvatars(imagePaths);

		// Avatars are decoded as squares of the chat picture size.
		int width = getResources().getDimensionPixelSize(R.dimen.avatar_size_chat_picture);
		BitmapUtils bitmapUtils = BitmapHelper.createBitmapUtils(width, width);
		adapter = new ChatMessageAdapter(messages, uid, imagePaths, bitmapUtils);

		messageCenter = MessageCenter.getInstance();
		// Registered here and removed in onDestroy; keeping the pair stops the shared
		// MessageCenter from holding a finished activity.
		messageCenter.addListener(messageListener);

		resourceHolder = new ChatResourceHolder();
	}

	private void loadMessages() {
		new FriendApi().getConversation(uid, touid, "1", "", chatHelper.getType(),
				new ConversationCallback(this, this, true));
	}

	public final void addLayoutListener(LayoutChangeListener layoutListener) {
		// The first child of the content frame is the root of the layout set in onCreate, and the
		// watcher observes global layout changes on it.
		View mainContainer = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

		mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new GlobalLayoutWatcher(this, mainContainer, layoutListener));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Example: data with "clear" and RESULT_CANCELED empties the list but does not call the
		// helper; RESULT_OK without "clear" only calls the helper.
		if (requestCode == 100) {
			if (data != null && data.hasExtra("clear")) {
				messages.clear();
				adapter.notifyDataSetChanged();
			}
			if (resultCode == Activity.RESULT_OK) {
				chatHelper.onResult(data);
			}
		} else {
			resultHandler.onActivityResult(this, requestCode, resultCode, data);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.iv_rightview_image) {
			chatHelper.onMenuClick();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageCenter.removeListener(messageListener);
		resourceHolder.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open input panel and is consumed; a second back leaves the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && resultHandler.isPanelOpen()) {
			resultHandler.hidePanel();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Hosts the four chat tabs (messages, friends, classes, discussion groups) in a custom TabHost.
 * The fragment list and the tab titles are built in parallel lists, so index i in each describes
 * the same tab. Every onStart requests the message list through MessageListCallback; showMessages
 * hands such a list to the first fragment. The right-hand icon opens a popup menu and hides itself
 * while the menu is up.
 */
package com.smart.school.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.MessageEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.dialog.MenuDialog;
import com.smart.school.tabhost.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天
 */
public class ChatActivity extends BaseActivity {

	private TabHost tabHost;
	private ChatPagerAdapter pagerAdapter;

	private MenuDialog popupMenu;

	private List<Fragment> fragments;
	
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat);
		initData();
		initTabs();
	}

	/**
	 * Relies on index 0 being the MessageFragment added in initData.
	 */
	private void showMessages(List<MessageEntity> messages) {
		((MessageFragment) fragments.get(0)).setMessages(messages);
	}

	private void initData() {
		setTitle("智信");
		
		uid = SmartApplication.userInfo.getUid();
		setRightIconResource(R.drawable.bt_menu_add);
		showLeftText("智乐园");

		// The order here must match pagerTitles below, since the adapter pairs them by position.
		fragments = new ArrayList<Fragment>();
		fragments.add(new MessageFragment());
		fragments.add(new FriendFragment());
		fragments.add(new ClassFragment());
		fragments.add(new DiscussGroupFragment());

		List<TabItem> pagerTitles = new ArrayList<TabItem>();
		pagerTitles.add(new TabItem(R.drawable.tab_mes,"消息"));
		pagerTitles.add(new TabItem(R.drawable.tab_friend,"好友"));
		pagerTitles.add(new TabItem(R.drawable.tab_class,"班级"));
		pagerTitles.add(new TabItem(R.drawable.tab_dis,"讨论组"));

		pagerAdapter = new ChatPagerAdapter(getSupportFragmentManager(), pagerTitles, fragments);

		popupMenu = new MenuDialog(this);
		// dismissListener is a field initializer, so it is already set when onCreate reaches this
		// line.
		popupMenu.setOnDismissListener(dismissListener);
	}

	private void initTabs() {
		tabHost = (TabHost) findView(R.id.fragment_tab_host);
		tabHost.setAdapter(pagerAdapter);

		tabHost.setOnTabChangeListener(new ChatTabChangeListener(this));

	}

	/**
	 * Called from onStart, so every return to this screen refreshes the message list.
	 */
	final void loadUnreadCount() {
		
		new FriendApi().getMessages(uid, new MessageListCallback(this, this, true));
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadUnreadCount();
	}

	private DialogInterface.OnDismissListener dismissListener = new MenuDismissListener(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		if (R.id.iv_rightview_image == viewId) {
			popupMenu.showAt(v);
			setRightIconVisible(false);
		}
	}

}

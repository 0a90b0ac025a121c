/*
 * A settings screen for a conversation with a stranger. It reads touid and a serialized
 * FriendInfoEntity from the launching intent, then wires four views whose clicks open the friend
 * info, blog, chat history or add-friend screens. The activity is itself the click listener:
 * onClick calls super first and then dispatches on the view id.
 */
package com.smart.school.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.smart.school.BaseActivity;
import com.smart.school.MyBlogActivity;
import com.smart.school.R;
import com.smart.school.api.entity.FriendInfoEntity;
import com.smart.school.chat.friend.AddFriendInfoActivity;
import com.smart.school.chat.friend.FriendInfoActivity;

public class StangerSettingActivity extends BaseActivity {
	
	private LinearLayout friendInfoLayout, blogLayout,chatHistoryLayout;
	private Button addFriendButton;
	/** The stranger of the conversation (its extras: touid, and friendInfo from StrangerInfoActivity). */
	private String touid;
	private FriendInfoEntity friendInfo;
	
	/**
	 * onCreate calls this after setContentView, so the ids resolve against the
	 * activity_strangersetting layout.
	 */
	private void initViews(){
		friendInfoLayout = (LinearLayout)findView(R.id.friend_info_layout);
		blogLayout = (LinearLayout)findView(R.id.blog_layout);
		chatHistoryLayout = (LinearLayout)findView(R.id.chat_history_layout);
		addFriendButton = (Button)findView(R.id.add_friend_btn);
		
		friendInfoLayout.setOnClickListener(this);
		blogLayout.setOnClickListener(this);
		chatHistoryLayout.setOnClickListener(this);
		addFriendButton.setOnClickListener(this);
	}
	private void initTitle() {
		setTitle("聊天信息");
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.friend_info_layout:
			// Each target receives touid under its own extra key ("fuid" here, "uid" for the
			// blog), and chat history receives it with "1" as its last argument.
			startActivity(new Intent(this,FriendInfoActivity.class).putExtra("fuid", touid));
			break;
		case R.id.blog_layout:
			startActivity(new Intent(this,MyBlogActivity.class).putExtra("uid", touid));
			break;
		case R.id.chat_history_layout:
			ChatHistoryActivity.start(this, touid, "1");
			break;
		case R.id.add_friend_btn:
			// friendInfo is forwarded as read, so it is null when the launching intent carried no
			// such extra.
			startActivity(new Intent(this, AddFriendInfoActivity.class).putExtra("friendInfo", friendInfo));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strangersetting);
		// The extras are read before initViews registers the listeners, so touid and friendInfo
		// are already set when the first click can arrive.
		touid = getIntent().getStringExtra("touid");
		friendInfo = (FriendInfoEntity) getIntent().getSerializableExtra("friendInfo");
		initTitle();
		initViews();
	}

}

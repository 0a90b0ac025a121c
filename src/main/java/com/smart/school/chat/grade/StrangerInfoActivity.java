/*
 * Reuses FriendInfoActivity's profile screen for a class member who is not a friend, giving it its
 * own layout and adding a start-chat button. The person comes from the "friendInfoEntity" extra,
 * read after the base class's own data setup. The button opens ConversationActivity with chat mode
 * 3 and the person's uid, real name and the entity itself.
 */
package com.smart.school.chat.grade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.smart.school.R;
import com.smart.school.api.entity.FriendInfoEntity;
import com.smart.school.chat.ConversationActivity;
import com.smart.school.chat.friend.FriendInfoActivity;

/**
 * 班级陌生人个人资料
 * 
 *
 */
public class StrangerInfoActivity extends FriendInfoActivity {

	private FriendInfoEntity stranger;

	private Button chatButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_stranger_info;
	}

	@Override
	protected void initViews() {
		super.initViews();
		chatButton = (Button) findView(R.id.start_chat_button);
		chatButton.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			stranger = (FriendInfoEntity) bundle
					.getSerializable("friendInfoEntity");
		}
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs for every view. This override adds handling only for the chat button.
		super.onClick(v);
		if (v.getId() == R.id.start_chat_button) {
			Intent intent = new Intent(this, ConversationActivity.class);
			intent.putExtra("chatMode", 3);
			intent.putExtra("touid", stranger.getUid());
			intent.putExtra("myfname", stranger.getRname());
			intent.putExtra("friendInfo", stranger);
			startActivity(intent);
		}
	}

}

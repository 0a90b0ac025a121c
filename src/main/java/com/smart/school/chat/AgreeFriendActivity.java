/*
 * Shows one incoming friend request and lets the user answer it. The request arrives as a
 * serialized MessageEntity under the "msgInfo" extra; its name, last message and avatar are shown
 * at once, and the sender's profile is fetched through FriendApi. showFriendInfo renders such a
 * profile. Agree sends reply type "1" and sets result 1000, refuse sends "0" and sets 1001, and
 * both finish immediately without waiting for the reply.
 */
package com.smart.school.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.FriendInfoEntity;
import com.smart.school.api.entity.MessageEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

/**
 * 好友请求 - 好友信息
 */
public class AgreeFriendActivity extends BaseActivity {

	private ImageView avatarView;
	private TextView nameView, infoView, lastMsgView;
	private Button agreeButton;
	private Button refuseButton;

	private MessageEntity msgEntity;

	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agree_friend);
		readIntent();
		initViews();
	}

	/**
	 * 好友请求信息
	 */
	void showFriendInfo(FriendInfoEntity entity) {
		// Example: a 12-year-old from province P, city C, area A reads as the sex text followed by
		// " 12岁 P C A".
		infoView.setText(ToastUtil.getSexText(entity.getSex()));
		infoView.append(" " + entity.getAge() + "岁" + " " + entity.getProvince() + " " + entity.getCity() + " "
				+ entity.getArea());
	}

	/**
	 * 获取好友请求信息
	 */
	private void loadFriendInfo(MessageEntity msgEntity) {
		// The request's myfid identifies the sender whose profile is loaded.
		new FriendApi().getFriendInfo(uid, msgEntity.getMyfid(), new FriendInfoCallback(this,
				this, true));
	}

	private void loadAvatar(String path, ImageView imgView) {
		// The avatar is decoded as a square at the list avatar size.
		int width = getResources().getDimensionPixelSize(R.dimen.avatar_size_list);
		BitmapUtils bitmapUtils = BitmapHelper.createBitmapUtils(width, width);
		BitmapHelper.display(bitmapUtils, imgView, path);
	}

	/**
	 * 同意或者拒绝
	 */
	private void replyFriendRequest(String type, String fid) {
		new FriendApi().replyFriendRequest(uid, fid, "", "", type, new FriendReplyCallback(this,
				this, true));
	}

	/**
	 * 获取传过来的消息实体
	 */
	private void readIntent() {
		// readIntent runs before initViews because initViews reads msgEntity and the requests send
		// this uid.
		uid = SmartApplication.userInfo.getUid();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			msgEntity = (MessageEntity) bundle.getSerializable("msgInfo");
		}
		setTitle("智信");
	}

	private void initViews() {
		avatarView = (ImageView) findView(R.id.item_friend_icon);
		nameView = (TextView) findView(R.id.item_friend_name);
		infoView = (TextView) findView(R.id.tv_info);
		lastMsgView = (TextView) findView(R.id.tv_lastmsg);
		agreeButton = (Button) findView(R.id.button_agree);
		refuseButton = (Button) findView(R.id.button_refuse);
		agreeButton.setOnClickListener(this);
		refuseButton.setOnClickListener(this);

		// Without the extra, the views stay empty and no request is made, but both buttons still
		// set a result and finish.
		if (msgEntity != null) {
			loadAvatar(msgEntity.getPic(), avatarView);
			nameView.setText(msgEntity.getMyfname());
			lastMsgView.setText(msgEntity.getLastnr());
			loadFriendInfo(msgEntity);
		}
	}

	private void sendReply(String type) {
		if (msgEntity != null) {
			replyFriendRequest(type, msgEntity.getMyfid());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (R.id.button_agree == id) {
			sendReply("1");
			// The result code is set before the asynchronous reply completes, so it records the
			// choice, not whether the server accepted it.
			setResult(1000);
			finish();
		} else if (R.id.button_refuse == id) {
			sendReply("0");
			setResult(1001);
			finish();
		}
	}

}

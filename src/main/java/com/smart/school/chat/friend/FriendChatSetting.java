/*
 * Settings screen for a chat with one friend, offering to move the friend to another group, view
 * their profile, blog or chat history, block them, or delete them. The friend's uid and
 * FriendEntity come from the intent under "fuid" and "friendEntity". initData reads them before
 * initViews resolves the friend's group from GroupCache, falling back to a default group with
 * gcode "-1". A group chosen in ChooseGroupActivity (request 100) triggers moveToGroup at once,
 * and delete goes through a confirmation dialog before deleteFriend. finish reports resultCode to
 * the caller and attaches ConversationActivity.createClearIntent() once block has been tapped.
 */
package com.smart.school.chat.friend;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.MyBlogActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.GroupEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.ChatHistoryActivity;
import com.smart.school.chat.ConversationActivity;
import com.smart.school.chat.GroupCache;
import com.smart.school.chat.ListHelper;
import com.smart.school.chat.entity.FriendEntity;
import com.smart.school.network.ResponseCallback;
import com.smart.school.util.ToastUtil;

import java.util.List;

/**
 * 设置好友聊天页面
 */
public class FriendChatSetting extends BaseActivity {
	/**
	 * The friend's current group; the picker's result replaces it before moveToGroup sends its
	 * gcode.
	 */
	GroupEntity group;
	FriendEntity friendEntity;
	/**
	 * Built in initViews with this activity and given the friend entity and
	 * ChatSettingItemClickListener.
	 */
	ListHelper<FriendEntity> listHelper;
	String friendUid;
	TextView groupNameView;
	private TextView infoView;
	private TextView blogView;
	private TextView historyView;
	private TextView blockView;
	private Button deleteButton;
	private LinearLayout groupLayout;
	private String uid;
	/**
	 * Becomes true only when block is tapped; finish then attaches ConversationActivity's clear
	 * intent to the result.
	 */
	private boolean groupChanged = false;
	/**
	 * Starts as RESULT_CANCELED and, within this file, becomes RESULT_OK only after a successful
	 * request 101; finish reports it either way.
	 */
	int resultCode = RESULT_CANCELED;

	private BlockHelper blockHelper;

	private AdapterView.OnItemClickListener itemClickListener = new ChatSettingItemClickListener(this);

	private void initViews() {
		this.groupLayout = (LinearLayout) this.findView(R.id.move_group);
		this.groupNameView = (TextView) this.findView(R.id.groupName);
		this.infoView = (TextView) this.findView(R.id.info);
		this.blogView = (TextView) this.findView(R.id.blog);
		this.historyView = (TextView) this.findView(R.id.history);
		this.blockView = (TextView) this.findView(R.id.block);
		this.deleteButton = (Button) this.findView(R.id.delete_btn);
		this.listHelper = new ListHelper<FriendEntity>(this);

		this.groupLayout.setOnClickListener(this);
		this.infoView.setOnClickListener(this);
		this.blogView.setOnClickListener(this);
		this.historyView.setOnClickListener(this);
		this.blockView.setOnClickListener(this);
		this.deleteButton.setOnClickListener(this);

		loadGroup();
		this.listHelper.setData(this.friendEntity);
		this.listHelper.setOnItemClickListener(this.itemClickListener);
	}

	/**
	 * Linear search by gcode. It returns null both when the cache has not been loaded and when no
	 * cached group matches the friend's sortId.
	 */
	private GroupEntity findGroup(String sortId) {
		List<GroupEntity> groups = GroupCache.getInstance().getGroups();
		// the group cache may not be loaded yet
		if (groups == null) {
			return null;
		}
		for (GroupEntity groupEntity : groups) {
			if (groupEntity.getGcode().equals(sortId)) {
				return groupEntity;
			}
		}
		return null;
	}

	private void loadGroup() {
		this.group = findGroup(this.friendEntity.getSortId());
		// With no matching group, a placeholder named 我的好友 is used so that the name view and the
		// picker extra are never null.
		if (this.group == null) {
			this.group = new GroupEntity();
			this.group.setGname("我的好友");
			// This placeholder, with gcode "-1", is what ChooseGroupActivity receives when the
			// friend's sortId is not in the cache.
			this.group.setGcode("-1");
		}
		this.groupNameView.setText(this.group.getGname());
	}

	private void initData() {
		this.uid = SmartApplication.userInfo.getUid();
		this.setTitle("聊天设置");
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			this.friendUid = bundle.getString("fuid");
			this.friendEntity = bundle.getParcelable("friendEntity");

		}
		// BlockHelper is built here, during initData, before onClick can call block.
		this.blockHelper = new BlockHelper(this);
	}

	private void showDeleteDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("提示");
		alertDialog.setMessage("确认删除好友？");
		alertDialog.setNegativeButton("取消", null);
		alertDialog.setPositiveButton("确定",
				new DeleteFriendClickListener(this));
		alertDialog.show();
	}

	private void moveToGroup() {
		// The dialog is created, then the request is sent, then the dialog is shown;
		// MoveGroupCallback receives the dialog.
		ProgressDialog progressDialog = ToastUtil.createProgressDialog(this,
				"正在移动分组···");
		new FriendApi().moveFriend(this.uid,
				this.friendUid, this.group.getGcode(), (ResponseCallback) new MoveGroupCallback(this, this, true, progressDialog));
		progressDialog.show();
	}

	/**
	 * Reached through the delete confirmation dialog; it follows the same create, send and show
	 * order as moveToGroup.
	 */
	final void deleteFriend() {
		ProgressDialog progressDialog = ToastUtil.createProgressDialog(this,
				"正在删除好友···");
		new FriendApi().deleteFriend(this.uid, this.friendUid, new DeleteFriendCallback(this, this, true, progressDialog));
		progressDialog.show();
	}

	@Override
	public void finish() {
		// The clear intent is attached only after a block; otherwise the caller gets the code with
		// no data.
		if (groupChanged) {
			this.setResult(this.resultCode,
					ConversationActivity.createClearIntent());
		} else
			this.setResult(resultCode);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A returned group is sent to the server right away, whether or not it differs from the
		// current one.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			Bundle args = data.getExtras();
			group = (GroupEntity) args.getSerializable("friendGroupEntity");
			moveToGroup();
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// Recording RESULT_OK before finish matters, because finish reads this field to build
			// the result.
			this.resultCode = RESULT_OK;
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.move_group) {
			Intent intent = new Intent(this, ChooseGroupActivity.class);
			intent.putExtra("friendGroupEntity", this.group);
			startActivityForResult(intent, 100);
		} else if (id == R.id.info) {
			Intent intent = new Intent(this, FriendInfoActivity.class);
			intent.putExtra("fuid", this.friendUid);
			this.startActivity(intent);
		} else if (id == R.id.blog) {
			Intent intent = new Intent(this, MyBlogActivity.class);
			intent.putExtra("uid", this.friendUid);
			this.startActivity(intent);
		} else if (id == R.id.history) {
			ChatHistoryActivity.start(this, this.friendUid, "1");
		} else if (id == R.id.block) {
			this.blockHelper.block(this.friendUid, "1");
			// The flag is set as soon as the block request is made, before any reply arrives.
			this.groupChanged = true;
		} else if (id == R.id.delete_btn) {
			this.showDeleteDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_chat_setting);
		initData();
		initViews();
	}
}

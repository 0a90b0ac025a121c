/*
 * Collects a validation message and submits one of three requests, chosen by the "state" extra.
 * Mode 0 sends a friend request with the group and friend passed in, mode 1 applies to join a
 * class, and mode 2 applies to join a school. readArguments sets the title, the right-hand button
 * text and the extras for the chosen mode, and initViews then finds the input. Tapping the
 * right-hand text rejects a blank message and otherwise sends the mode's request to FriendApi or
 * ClassApi, with each reply going to its own callback.
 */
package com.smart.school.chat.friend;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.ClassApi;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.ClassInfoEntity;
import com.smart.school.api.entity.FriendInfoEntity;
import com.smart.school.api.entity.GroupEntity;
import com.smart.school.api.entity.JoinSchoolClassEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.dialog.GroupPickerDialog;
import com.smart.school.util.ToastUtil;

/**
 * 好友验证信息
 */
public class ValidateMsgActivity extends BaseActivity {
	private FriendInfoEntity friendInfo;
	private GroupEntity group;
	JoinSchoolClassEntity joinEntity;
	private ClassInfoEntity classInfo;

	private String schoolCode, uid;

	/**
	 * Defaults to 0 when there are no extras or no "state" key; a mode outside 0 to 2 sets no
	 * button text and sends nothing.
	 */
	private int mode = 0;

	private EditText messageInput;

	private void readArguments() {
		this.uid = SmartApplication.userInfo.getUid();
		this.setTitle("验证消息");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
			this.mode = bundle.getInt("state", 0);
		if (this.mode == 0) {
			this.showRightText("发送");
			if (bundle != null) {
				this.friendInfo = (FriendInfoEntity) bundle
						.getSerializable("friendInfo");
				this.group = (GroupEntity) bundle
						.getSerializable("friendGroupEntity");
			}
		} else if (this.mode == 1) {
			this.showRightText("提交申请");
			if (bundle != null) {
				this.classInfo = (ClassInfoEntity) bundle
						.getSerializable("classInfoEntity");
			}
		} else if (this.mode == 2) {
			this.showRightText("提交申请");
			this.schoolCode = (String) bundle
					.getSerializable("schoolCode");
			// Unlike the school code, this entity is read from the intent itself rather than from
			// the bundle.
			joinEntity = (JoinSchoolClassEntity) getIntent()
					.getSerializableExtra("joinSchoolClassEntity");
		}
	}

	private void initViews() {
		this.messageInput = (EditText) this.findView(R.id.input);
	}

	private void sendFriendRequest(String validateMsg) {
		// The progress dialog is shown before the request is made and is then passed to
		// AddFriendCallback.
		ProgressDialog progressDialog = this.createProgressDialog();
		// Sends the message exactly as typed, untrimmed, whereas joinClass and sendSchoolRequest
		// send trimmed text.
		new FriendApi().addFriend(this.uid,
				this.friendInfo.getUid(), this.group.getGcode(), validateMsg, "", new AddFriendCallback(this, this, true, progressDialog));
	}

	private void sendSchoolRequest() {
		String remark = this.messageInput.getText().toString().trim();
		new ClassApi().applyJoinSchool(remark, this.schoolCode, new JoinSchoolCallback(this, this, true));
	}

	final void showGroupPicker() {
		new GroupPickerDialog(this, new GroupPickListener(this)).show();
	}

	private void joinClass() {
		String remark = this.messageInput.getText().toString().trim();
		new ClassApi().applyJoinClass(remark, this.classInfo.getClasscode(), new JoinClassCallback(this, this, true));
	}

	private ProgressDialog createProgressDialog() {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交好友申请···");
		progressDialog.show();
		return progressDialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful request 100 is passed up as RESULT_OK; AddFriendInfoActivity treats that as
		// a completed add under its own request 101 and closes too.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tv_right) {
			// The text is trimmed before this check, so a message made only of spaces counts as
			// empty.
			if (TextUtils.isEmpty(this.messageInput.getText().toString().trim())) {
				ToastUtil.showToast(SmartApplication.getContext(),
						"验证消息不能为空");
			} else {
				if (this.mode == 0)
					sendFriendRequest(this.messageInput.getText().toString());
				else if (this.mode == 1) {
					this.joinClass();
				} else if (this.mode == 2) {
					this.sendSchoolRequest();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validate_msg);
		this.readArguments();
		this.initViews();
	}
}

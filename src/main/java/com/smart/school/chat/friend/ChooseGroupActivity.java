/*
 * Lists the user's friend groups, marks the one passed in, and lets the user pick an existing
 * group or create a new one. The group passed under "friendGroupEntity" becomes currentGroup;
 * initData creates the list and its adapter before initViews attaches them and calls loadGroups.
 * loadGroups takes groups from GroupCache when the cache holds them and otherwise asks FriendApi,
 * with GroupListCallback handling the reply. The add button opens an input dialog whose confirm
 * button creates a group through AddGroupCallback, and returnResult sends currentGroup back to the
 * caller with RESULT_OK.
 */
package com.smart.school.chat.friend;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.GroupEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.GroupCache;
import com.smart.school.chat.adapter.GroupListAdapter;
import com.smart.school.dialog.InputDialog;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友分组
 */
public class ChooseGroupActivity extends BaseActivity {
	/**
	 * Package-visible, like groups, so the listener and callback classes in this package can reach
	 * it; returnResult sends it back.
	 */
	GroupEntity currentGroup;
	List<GroupEntity> groups;

	private TextView addGroupButton;
	private ListView groupList;
	private GroupListAdapter groupAdapter;
	private InputDialog inputDialog;
	private String uid;

	private AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener(this);

	/**
	 * Compares gcodes, not object identity. A null group or no match gives 0, so the first row is
	 * selected; with gcodes [a, b, c] and a group whose gcode is b, the result is 1.
	 */
	private int indexOfGroup(GroupEntity group) {
		if (group != null) {
			int len = groups.size();
			for (int i = 0; i < len; i++) {
				if (group.getGcode().equals(groups.get(i).getGcode())) {
					return i;
				}
			}
		}
		return 0;
	}

	private void initViews() {
		this.addGroupButton = (TextView) this.findView(R.id.add_group);
		this.groupList = (ListView) this.findView(R.id.group_list_view);
		this.inputDialog = new InputDialog(this);

		this.groupList.setAdapter(this.groupAdapter);
		this.groupList.setOnItemClickListener(this.itemClickListener);
		this.addGroupButton.setOnClickListener(this);

		this.inputDialog.setPositiveButton("添加", this);
		// 8 is the numeric value of View.GONE.
		this.inputDialog.setHintVisibility(8);

		this.loadGroups();
	}

	final void loadGroups() {
		// Set here, before any group can be submitted, because submitGroup sends this uid.
		this.uid = SmartApplication.userInfo.getUid();

		List<GroupEntity> groups = GroupCache.getInstance().getGroups();
		// A null cache means the groups were never loaded, so they are requested from the server;
		// an empty cached list counts as loaded and shows no rows.
		if (groups == null) {
			requestGroups();
		} else {
			// Appends to the existing list, so running this again without clearing groups would
			// repeat every row.
			this.groups.addAll(groups);
			this.groupAdapter.setSelectedPosition(indexOfGroup(this.currentGroup));
			this.groupAdapter.notifyDataSetChanged();
		}
	}

	private void createGroup(String groupName) {
		// An empty or null name only shows a toast, and no request is sent.
		if (TextUtils.isEmpty(groupName))
			ToastUtil.showToast(SmartApplication.getContext(),
					"组名不能为空");
		else
			this.submitGroup(groupName);
	}

	private void requestGroups() {
		new FriendApi().getGroups(SmartApplication.userInfo.getUid(), new GroupListCallback(this, this, true));
	}

	private void submitGroup(String groupName) {
		// The dialog is shown before the request starts and is handed to AddGroupCallback along
		// with the request.
		ProgressDialog progressDialog = this.showProgressDialog();
		new FriendApi().addGroup(this.uid, groupName, new AddGroupCallback(this, this, true, progressDialog));
	}

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			currentGroup = (GroupEntity) bundle
					.getSerializable("friendGroupEntity");
		}
		this.setTitle("分组管理");
		this.groups = new ArrayList<GroupEntity>();
		this.groupAdapter = new GroupListAdapter(this.groups);
	}

	private void showInputDialog() {
		this.inputDialog.show();
	}

	/**
	 * Puts whatever group is current into the result; this can be null when none was passed in and
	 * none has been set.
	 */
	final void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("friendGroupEntity", this.currentGroup);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	private ProgressDialog showProgressDialog() {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交分组···");
		progressDialog.show();
		return progressDialog;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.add_group) {
			this.showInputDialog();
		} else if (id == R.id.btn_confirm) {
			String groupName = this.inputDialog.getInputText();
			this.createGroup(groupName);
		}
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		this.setContentView(R.layout.activity_choose_group);
		this.initData();
		this.initViews();
	}
}

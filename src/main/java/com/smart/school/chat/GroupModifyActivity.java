/*
 * Edits the user's friend groups. The list comes from GroupCache, or from GroupListCallback when
 * the cache holds nothing yet. Add, rename and delete each show a progress dialog and call
 * FriendApi with a callback that gets the dialog, and for rename and delete also the position.
 * Each sets modified, so onDestroy invalidates the cache and other screens reload the groups.
 * Separate listener classes share state through the package fields groups, adapter, position and
 * confirmDialog.
 */
package com.smart.school.chat;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.GroupEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.adapter.GroupEditAdapter;
import com.smart.school.dialog.ActionDialog;
import com.smart.school.dialog.ActionItem;
import com.smart.school.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupModifyActivity extends BaseActivity {

	List<GroupEntity> groups;
	GroupEditAdapter adapter;

	private String uid;

	private ListView listView;
	/**
	 * Read by the rename dialog's confirm button as the index of the group to rename.
	 */
	int position;

	private ActionDialog menuDialog;

	private InputDialog addDialog;
	InputDialog confirmDialog;

	private boolean modified = false;

	private View.OnClickListener clickListener = new RenameClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener(this);

	void deleteGroup(final int position) {
		// Set before the request, so the cache is invalidated even if the request fails.
		modified = true;
		GroupEntity entity = groups.get(position);
		ProgressDialog dialog = showProgress("正在删除分组···");
		new FriendApi().deleteGroup(uid, entity.getGcode(),
				new DeleteGroupCallback(this, this, true, dialog,
						position));
		dialog.show();
	}

	final void renameGroup(final int position, final String newName) {
		final GroupEntity oldEntity = groups.get(position);

		// 分组名称有所改动
		if (!oldEntity.getGname().equals(newName)) {
			modified = true;
			ProgressDialog dialog = showProgress("正在修改分组···");
			new FriendApi().renameGroup(uid, newName, oldEntity.getGcode(),
					new RenameGroupCallback(this, this, true, dialog,
							oldEntity, newName, position));
			dialog.show();
		}
	}

	void showMenu(final int position) {
		// The dialog is built once, but the listener is replaced on each call so the delete acts
		// on the position last pressed.
		if (menuDialog == null) {
			List<ActionItem> items = new ArrayList<ActionItem>();
			items.add(new ActionItem("删除", -1423290));

			menuDialog = new ActionDialog(this, items);
			menuDialog.setTip("删除该分组将同时删除改组好友");
		}

		menuDialog.setOnActionClickListener(new DeleteGroupListener(this, position));
		menuDialog.show();
	}

	private void initData() {
		showRightText("完成");
		uid = SmartApplication.userInfo.getUid();
		groups = new ArrayList<GroupEntity>();
		adapter = new GroupEditAdapter(groups);
		adapter.setOnEditClickListener(clickListener);

		addDialog = new InputDialog(this);
		confirmDialog = new InputDialog(this);
	}

	private void initViews() {
		listView = (ListView) findView(2131034404);

		// Clicks on this button reach onClick below, which adds a group only when the clicked
		// view's id is btn_confirm.
		addDialog.setPositiveButton("添加", this);
		confirmDialog.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				renameGroup(position, confirmDialog.getInputText());
			}
		});

		addDialog.setInputVisibility(View.GONE);
		confirmDialog.setInputVisibility(View.GONE);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		findView(R.id.tv_addgroup).setOnClickListener(this);

		loadGroups();
	}

	private void addGroup(String groupName) {
		modified = true;
		ProgressDialog dialog = showProgress("正在添加分···");
		new FriendApi().addGroup(uid, groupName,
				new AddGroupCallback(this, this, true, dialog));
		dialog.show();
	}

	private ProgressDialog showProgress(String message) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}

	final void loadGroups() {
		// null means the cache has nothing yet, so the groups are fetched; an empty list adds
		// nothing; otherwise the cached groups are copied into the local list.
		List<GroupEntity> groupEntities = GroupCache.getInstance().getGroups();
		if (groupEntities == null) {
			fetchGroups();
		} else if (groupEntities.size() != 0) {
			groups.addAll(groupEntities);
			adapter.notifyDataSetChanged();
		}
	}

	private void fetchGroups() {
		new FriendApi().getGroups(SmartApplication.userInfo.getUid(),
				new GroupListCallback(this, this, true));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wegit_grouplist_dialog);

		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Invalidates only after an add, delete or real rename, so viewing this screen alone keeps
		// the cache.
		if (modified) {
			GroupCache.getInstance().invalidate();
		}
	}

	@Override
	protected void onTitleClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tv_addgroup) {
			addDialog.show();
		} else if (id == R.id.btn_confirm) {
			addGroup(addDialog.getInputText());
		}
	}

}

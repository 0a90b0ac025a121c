/*
 * Discussion-groups tab. onCreate reads the uid and registers an update listener with
 * GroupUpdateNotifier, and onDestroy unregisters it. After the activity exists, an empty list and
 * adapter are built, attached with a click listener, and the groups are requested through
 * DiscussGroupCallback. filter is empty, so search text has no effect here.
 */
package com.smart.school.chat;

import android.os.Bundle;
import android.widget.AdapterView;

import com.smart.school.BaseActivity;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.DiscussionGroupEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.adapter.DiscussGroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组
 */
public class DiscussGroupFragment extends ChatListFragment {

	List<DiscussionGroupEntity> groups;
	DiscussGroupAdapter adapter;

	private String uid;

	private AdapterView.OnItemClickListener itemClickListener = new DiscussGroupItemClickListener(this);

	private GroupUpdateListener updateListener = new DiscussGroupUpdateListener(this);

	private void loadGroups() {
		new FriendApi().getDiscussGroups(uid, new DiscussGroupCallback(this, (BaseActivity) getActivity(), true));
	}

	@Override
	protected void initAdapter() {

		groups = new ArrayList<DiscussionGroupEntity>();
		adapter = new DiscussGroupAdapter(groups);
	}

	@Override
	protected void loadData() {
		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(itemClickListener);

		loadGroups();
	}

	@Override
	protected void filter(String key) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onActivityCreated, so uid is set before loadGroups sends it.
		uid = SmartApplication.userInfo.getUid();

		// Paired with unregister in onDestroy so the notifier does not keep this fragment after it
		// is destroyed.
		GroupUpdateNotifier.getInstance().register(updateListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GroupUpdateNotifier.getInstance().unregister(updateListener);
	}
}

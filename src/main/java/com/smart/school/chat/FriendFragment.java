/*
 * Friends tab: friend groups shown in an expandable list fed by the shared GroupCache. A cache
 * listener is added under key 0 in onCreate and removed in onDestroy, and every onResume asks the
 * cache to load the uid's groups. The tab uses its own layout, so it adds the search header to the
 * expandable list itself; matches from filter go into a separate flat list shown by the search
 * bar. Child clicks, long presses and group-label clicks in the contact dialog each have their own
 * listener.
 */
package com.smart.school.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.smart.school.R;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.adapter.FriendGroupAdapter;
import com.smart.school.chat.adapter.FriendSearchAdapter;
import com.smart.school.chat.entity.FriendEntity;
import com.smart.school.chat.entity.FriendGroupEntity;
import com.smart.school.dialog.ContactDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友
 */
public class FriendFragment extends ChatListFragment {

	List<FriendGroupEntity> groups;
	FriendGroupAdapter friendAdapter;

	private FriendSearchAdapter groupAdapter;
	List<FriendEntity> friends;

	private String uid;

	private ExpandableListView friendList;

	/**
	 * Shared GroupCache singleton, the same one GroupModifyActivity reads and invalidates.
	 */
	private GroupCache friendLoader;
	private ExpandableListView.OnChildClickListener childClickListener = new FriendChildClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new SearchResultClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new FriendLongClickListener(this);

	ContactDialog dialogHelper;

	private View.OnClickListener clickListener = new GroupLabelClickListener(this);

	private GroupCacheListener friendCacheListener = new FriendGroupsListener(this);

	private void loadFriends() {
		friendLoader.load(uid);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is still assigned by the base onCreateView, so findView works, but the base
		// list field stays null.
		return inflater.inflate(R.layout.chat_frend_expand, container, false);
	}

	@Override
	protected void initAdapter() {

	}

	@Override
	protected void loadData() {
		friendList = (ExpandableListView) findView(R.id.exListView_dialog_choice_memberpage);
		// createHeader also creates the search bar, so getSearchBar below only returns it after
		// this call.
		friendList.addHeaderView(createHeader());
		dialogHelper = new ContactDialog(getActivity());
		friendList.setAdapter(friendAdapter);
		friendList.setOnChildClickListener(childClickListener);
		friendList.setOnItemLongClickListener(itemLongClickListener);

		dialogHelper.setClickListener(clickListener);

		getSearchBar().setResultAdapter(groupAdapter);
		getSearchBar().setOnResultClickListener(itemClickListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100) {
			friendAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		friendLoader = GroupCache.getInstance();
		friendLoader.addListener(0, friendCacheListener);

		groups = new ArrayList<FriendGroupEntity>();
		// Built in onCreate because initAdapter is empty here; loadData attaches it later.
		friendAdapter = new FriendGroupAdapter(groups, getBitmapUtils());

		uid = SmartApplication.userInfo.getUid();
		friends = new ArrayList<FriendEntity>();
		groupAdapter = new FriendSearchAdapter(getActivity(), friends);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		friendLoader.removeListener(0);
	}

	@Override
	protected void filter(String key) {
		// Example: key "li" matches nickname "lily" and id "li01"; contains is case-sensitive, and
		// an empty key matches every friend.
		if (groups != null) {
			friends.clear();
			for (FriendGroupEntity group : groups) {
				if (group.getFriendEntities() != null) {
					for (FriendEntity entity : group.getFriendEntities()) {
						if (entity.getNickname().contains(key) || entity.getId().contains(key)) {
							friends.add(entity);
						}
					}
				}
			}
			groupAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so changes made on other screens show up on return.
		loadFriends();
	}
}

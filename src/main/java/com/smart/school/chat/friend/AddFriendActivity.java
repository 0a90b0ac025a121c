/*
 * Lets the signed-in user search for other users and shows the matches in a list. onCreate
 * inflates the layout, then initData builds the empty result list and its adapter before initViews
 * attaches the adapter to the ListView, so the adapter exists when it is bound. searchFriend sends
 * a keyword together with the current uid to FriendApi and hands the reply to FriendListCallback,
 * which is built with this activity. When a request fails, the result list is emptied and the
 * adapter refreshed.
 */
package com.smart.school.chat.friend;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.FriendInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.FriendSearchDialog;
import com.smart.school.chat.adapter.FriendListAdapter;
import com.smart.school.dialog.SearchListener;
import com.smart.school.util.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找好友
 */
public class AddFriendActivity extends BaseActivity {

	private ListView friendListView;
	FriendListAdapter friendAdapter;
	/**
	 * Passed to the adapter in initData and cleared in onRequestError, so any rows from an earlier
	 * search disappear when a request fails.
	 */
	List<FriendInfoEntity> friends;
	private FriendSearchDialog searchDialog;
	private String uid;

	/**
	 * Field initializers run before onCreate, so both listeners already hold this activity when
	 * initViews registers them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new FriendItemClickListener(this);
	private SearchListener searchListener = new FriendSearchListener(this);

	private void initData() {
		this.setTitle("查找好友");
		this.uid = SmartApplication.userInfo.getUid();
		this.friends = new ArrayList<FriendInfoEntity>();
		this.friendAdapter = new FriendListAdapter(friends,
				createBitmapUtils());
	}

	private void initViews() {
		this.friendListView = (ListView) this.findView(R.id.listView);
		this.searchDialog = new FriendSearchDialog(this);
		this.searchDialog.setHint("输入智乐园号/姓名");
		this.searchDialog.setSearchListener(this.searchListener);
		this.friendListView.setAdapter(this.friendAdapter);
		this.friendListView.setOnItemClickListener(this.itemClickListener);
	}

	final void searchFriend(String keyword) {
		new FriendApi().searchFriend(this.uid, keyword, new FriendListCallback(this, this,
				true));
	}

	/**
	 * The avatar size comes from a dimension resource and is used for both width and height,
	 * giving square thumbnails.
	 */
	private BitmapUtils createBitmapUtils() {
		int size = getResources().getDimensionPixelSize(
				R.dimen.add_friend_item_avatar_size);
		return BitmapHelper.createBitmapUtils(size, size);
	}

	@Override
	public void onRequestError(VolleyError error) {
		super.onRequestError(error);
		this.friends.clear();
		this.friendAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		this.setContentView(R.layout.activity_add_friend);
		this.initData();
		this.initViews();
	}
}

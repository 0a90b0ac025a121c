/*
 * Shows the profile of a user found by search and walks the user through adding them as a friend.
 * The FriendInfoEntity arrives in the launching intent under "friendInfo"; initData must run
 * before initViews, which reads it straight away. Tapping the group row opens ChooseGroupActivity
 * as request 100, and the GroupEntity it returns is stored and shown. The right-hand "next" text
 * then opens ValidateMsgActivity as request 101 with both the group and the friend, and a
 * successful result from that screen closes this one too.
 */
package com.smart.school.chat.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.entity.FriendInfoEntity;
import com.smart.school.api.entity.GroupEntity;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

/**
 * 好友个人信息
 */
public class AddFriendInfoActivity extends BaseActivity {
	private FriendInfoEntity friendInfo;
	/**
	 * Null until ChooseGroupActivity returns a group; onClick refuses to go on to the validation
	 * step while it is null.
	 */
	private GroupEntity group;

	private ImageView avatarView;
	private TextView nameView;
	private TextView sexAgeView;
	private TextView groupView;
	private LinearLayout groupLayout;

	private void setTextOrEmpty(TextView view, String text) {
		if (text == null)
			view.setText("");
		else
			view.setText(text);
	}

	private void initData() {
		this.setTitle("添加");
		this.showRightText("下一步");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			friendInfo = (FriendInfoEntity) bundle.getSerializable("friendInfo");
		}
	}

	private void initViews() {
		this.avatarView = (ImageView) this.findView(R.id.avatar);
		this.nameView = (TextView) this.findView(R.id.name);
		this.sexAgeView = (TextView) this.findView(R.id.sex_age);
		this.groupView = (TextView) this.findView(R.id.group);
		this.groupLayout = (LinearLayout) this.findView(R.id.group_layout);
		this.groupLayout.setOnClickListener(this);

		String imageUrl = this.friendInfo.getUimg();
		// A remote avatar is fetched only for a non-empty path, which is appended to the server's
		// address.
		if (imageUrl != null && !imageUrl.equals("")) {
			// This loader is configured with the same avatar dimension that createBitmapUtils
			// uses.
			BitmapUtils bitmapUtils = ToastUtil.getBitmapUtils();
			int size = getResources().getDimensionPixelSize(
					R.dimen.add_friend_info_avatar_size);
			bitmapUtils.configDefaultBitmapMaxSize(size, size);
			bitmapUtils.display(avatarView,
					com.smart.school.utils.ConstantURL.INSTANCE.getSERVER_URL() + imageUrl);
		}

		setTextOrEmpty(this.nameView, this.friendInfo.getRname());
		// Joins the sex text, the age followed by 岁, and the city, separated by tabs: for an age
		// of 18 this gives the sex text, then 18岁, then the city.
		setTextOrEmpty(this.sexAgeView,
				ToastUtil.getSexText(this.friendInfo.getSex()) + "\t"
						+ friendInfo.getAge() + "岁" + "\t"
						+ this.friendInfo.getCity());

		// Also passes the raw path to BitmapHelper.displayImage, which targets the same ImageView
		// through a separately created BitmapUtils.
		loadAvatar(this.friendInfo.getUimg());
		// The prompt stays in place until a group comes back from the picker.
		this.groupView.setText("选择好友分组");
	}

	private void loadAvatar(String picUrl) {
		BitmapUtils bitmapUtils = createBitmapUtils();
		BitmapHelper.displayImage(bitmapUtils, this.avatarView, picUrl);
	}

	private BitmapUtils createBitmapUtils() {
		int size = getResources().getDimensionPixelSize(
				R.dimen.add_friend_info_avatar_size);
		return BitmapHelper.createBitmapUtils(size, size);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the group picker; the returned group is kept for the next step and its
		// name replaces the prompt.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			Bundle args = data.getExtras();
			group = (GroupEntity) args.getSerializable("friendGroupEntity");
			this.groupView.setText(group.getGname());
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			// Request 101 is the validation-message screen; once it reports success the add-friend
			// flow is complete, so this screen closes as well.
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.group_layout) {
			Intent intent = new Intent(this,
					ChooseGroupActivity.class);
			// Passes the current choice, which may still be null, so the picker can highlight it.
			intent.putExtra("friendGroupEntity", this.group);
			startActivityForResult(intent, 100);
		} else if (id == R.id.tv_right) {
			if (this.group == null) {
				this.showToast("请选择好友分组");
			} else {
				Intent intent = new Intent(this,
						ValidateMsgActivity.class);
				// Both extras are read back by ValidateMsgActivity in its mode 0, the default when
				// no "state" extra is given.
				intent.putExtra("friendGroupEntity", this.group);
				intent.putExtra("friendInfo", this.friendInfo);
				startActivityForResult(intent, 101);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friend_info);
		initData();
		initViews();
	}
}

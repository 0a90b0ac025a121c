/*
 * Shows a user's name, sex, uid and avatar. The profile either arrives ready in the intent under
 * "friendInfo" or, when it is absent, is fetched from FriendApi using the "fuid" extra and the
 * signed-in uid, with FriendInfoCallback handling the reply. onCreate runs initData before
 * initViews, because initViews binds whatever profile initData found and requests one only when
 * none was passed. bindData does nothing while friendInfo is null.
 */
package com.smart.school.chat.friend;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.FriendInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

/**
 * 查看个人信息
 */
public class FriendInfoActivity extends BaseActivity {
	/**
	 * Package-visible, like bindData, so code in this package can set the profile and bind it
	 * again.
	 */
	FriendInfoEntity friendInfo;

	private ImageView avatarView;
	private TextView nameView;
	private TextView sexView;
	private TextView uidView;
	private String myUid, friendUid;

	private void setTextOrEmpty(TextView view, String str) {
		if (str == null)
			view.setText("");
		else
			view.setText(str);
	}

	/**
	 * Each call builds a new BitmapUtils sized to the avatar dimension in both directions.
	 */
	private void loadAvatar(String picUrl) {
		int size = getResources().getDimensionPixelSize(R.dimen.add_friend_info_avatar_size);
		BitmapUtils bitmapUtils = BitmapHelper.createBitmapUtils(size, size);
		BitmapHelper.displayImage(bitmapUtils, this.avatarView, picUrl);
	}

	final void bindData() {
		if (this.friendInfo != null) {
			setTextOrEmpty(this.nameView, this.friendInfo.getRname());
			setTextOrEmpty(this.sexView,
					ToastUtil.getSexText(this.friendInfo.getSex()));
			setTextOrEmpty(this.uidView, this.friendInfo.getUid());

			loadAvatar(this.friendInfo.getUimg());
		}
	}

	private void requestFriendInfo() {
		new FriendApi().getFriendInfo(this.myUid, this.friendUid, new FriendInfoCallback(this, this, true));
	}

	/**
	 * Protected, as are initViews and initData, so a subclass can supply another layout, which
	 * must still contain the ids that initViews looks up.
	 */
	protected int getLayoutId() {
		return R.layout.activity_friend_info;
	}

	protected void initViews() {
		this.avatarView = (ImageView) this.findView(R.id.avatar);
		this.nameView = (TextView) this.findView(R.id.name);
		this.sexView = (TextView) this.findView(R.id.sex);
		this.uidView = (TextView) this.findView(R.id.uid);
		this.bindData();
		// A profile passed in the intent is bound directly with no network call; only a missing
		// one triggers the request.
		if (this.friendInfo == null) {
			this.requestFriendInfo();
		}
	}

	protected void initData() {
		this.myUid = SmartApplication.userInfo.getUid();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.friendInfo = (FriendInfoEntity) bundle
					.getSerializable("friendInfo");
			this.friendUid = bundle.getString("fuid");
		}
		this.setTitle("个人资料");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(this.getLayoutId());
		this.initData();
		this.initViews();
	}
}

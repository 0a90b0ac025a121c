/*
 * Blog home page for one user: loads the user's profile and past activity list, and lets the user
 * change the avatar. The user id comes from the "uid" extra or falls back to the signed-in uid,
 * and both loads use it. The avatar choice goes through an AlertDialog, the returned activity
 * result goes to ActivityResultHandler with ImagePickerCallback, and an uploaded image's URL is
 * passed to loadImageFromUrl, which saves it through FileUploadApi.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.api.BlogApi;
import com.smart.school.api.FileUploadApi;
import com.smart.school.api.UserActivityApi;
import com.smart.school.api.entity.ActiveBlogEntity;
import com.smart.school.api.entity.GrzlEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.custom.MyListView;
import com.smart.school.util.ActivityResultHandler;
import com.smart.school.util.AppLogger;
import com.smart.school.util.ImagePickerListener;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;

/**
 * 我的博客
 * 
 */
@SuppressLint("NewApi")
public class MyBlogActivity extends BaseActivity {

	GrzlEntity personalInfo; // 个人信息

	// 已发过的动态列表数据
	ArrayList<ActiveBlogEntity> blogEntries = new ArrayList<ActiveBlogEntity>();

	BitmapUtils bitmapUtils; // 图片加载工具

	ActivityResultHandler uploader;

	String nickName;
	private String userId;
	private TextView blogListButton;
	private TextView albumButton;
	View avatarEditButton;

	ImageView avatarView;
	private ImageView coverView;

	TextView nameView;
	TextView signatureView;

	private MyListView activityList;

	ProgressDialog uploadProgress;

	/**
	 * Built at field initialization, so it already exists when onCreate hands it to the
	 * ActivityResultHandler.
	 */
	private ImagePickerListener uploadListener = new ImagePickerCallback(this);

	/**
	 * 加载用户动态列表数据
	 */
	private void loadUserActivities() {
		UserActivityApi userActivityApi = new UserActivityApi();
		userActivityApi.getUserActivities(userId, new UserActivitiesCallback(this, this, true));
	}

	/**
	 * 加载用户个人信息
	 */
	private void loadPersonalInfo() {
		BlogApi blogApi = new BlogApi();
		blogApi.getPersonalInfo(userId,
				new PersonalInfoCallback(this, this, true));
	}

	BaseAdapter activityAdapter = new ActivityListAdapter(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Shows the upload progress dialog, then passes the request code, result code and data to
		// uploader, which onCreate built.
		uploadProgress = ProgressDialog.show(this, "请稍后", "正在上传");
		uploader.handleResult(this, requestCode, resultCode, data);
	}

	/**
	 * 上传成功处理
	 * 
	 * @param url
	 *            上传后图片路径
	 */
	final void loadImageFromUrl(String url) {
		AppLogger.log("mm","url = "+url);
		FileUploadApi api = new FileUploadApi();
		api.saveImageUrl(url, new ImageLoadCallback(this,this,true));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_blog_list:
			Intent intent = new Intent(this, MyBlogListActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_album:
			Intent intentAlbum = new Intent(this, AlbumActivity.class);
			intentAlbum.putExtra("uid", userId);
			intentAlbum.putExtra("type", 3);
			startActivity(intentAlbum);
			break;
		case R.id.iv_avatar_edit_button:

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,
					R.style.MyDialogPop);

			// Menu entries come from the group_member_image_pick_menu array; AvatarSourceListener
			// receives the chosen item.
			dialogBuilder.setItems(R.array.group_member_image_pick_menu,
					new AvatarSourceListener(this));

			dialogBuilder.show();

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_blog);
		blogListButton = (TextView) findView(R.id.tv_blog_list);
		blogListButton.setOnClickListener(this);

		albumButton = (TextView) findView(R.id.tv_album);
		albumButton.setOnClickListener(this);
		setTitle("博客主页");

		bitmapUtils = new BitmapUtils(getApplicationContext());

		avatarView = (ImageView) findView(R.id.iv_blog_avatar);
		coverView = (ImageView) findView(R.id.iv_bg_image);

		nameView = (TextView) findView(R.id.tv_nick_name);
		signatureView = (TextView) findView(R.id.tv_signature);

		avatarEditButton = findView(R.id.iv_avatar_edit_button);

		avatarEditButton.setOnClickListener(this);

		Drawable drawable = getResources().getDrawable(R.drawable.mmmmhao);
		// setCompoundDrawables draws with the drawable's own bounds, so the shared icon is sized
		// here to 10 by 15 dp in pixels; both buttons use this one Drawable instance.
		drawable.setBounds(0, 0, ToastUtil.dpToPx(getApplicationContext(),10), ToastUtil.dpToPx(getApplicationContext(),15));
		blogListButton.setCompoundDrawables(drawable, null, null, null);
		albumButton.setCompoundDrawables(drawable, null, null, null);

		activityList = (MyListView) findView(R.id.lv_user_activities_list);
		activityList.setAdapter(activityAdapter);

		uploader = new ActivityResultHandler(uploadListener);

		userId = getIntent().getStringExtra("uid");
		// A null or empty "uid" extra means the signed-in user's own page.
		if(TextUtils.isEmpty(userId)){
			userId = SmartApplication.uid;
		}
		// Both requests read userId, so they run only after the fallback above.
		loadUserActivities();

		loadPersonalInfo();
	}

}

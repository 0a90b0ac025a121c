/*
 * Shows one photo's details and its comments, chosen by the "pid" and "type" extras. onCreate
 * picks a loader by type: "3" uses PersonalPhotoInfoApi, "6" uses ClassPhotoInfoApi, and any other
 * value goes straight to PhotoCommentListApi. Each request hands this activity to a callback
 * object. photoInfo, albumInfo, commentText and remark are package fields that those helpers can
 * read or fill. Tapping the cover shows a large image in closeButton, tapping that image hides it,
 * and the comment button reveals the input and opens the keyboard.
 */
package com.smart.school;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.api.AddCommentApi;
import com.smart.school.api.ClassPhotoInfoApi;
import com.smart.school.api.PersonalPhotoInfoApi;
import com.smart.school.api.PhotoCommentListApi;
import com.smart.school.api.entity.AlbuminfoEntity;
import com.smart.school.api.entity.PhotoInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.AppLogger;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

import java.text.SimpleDateFormat;

/**
 * 照片信息
 * 
 */
public class PhotoInfoActivity extends BaseActivity {
	/**
	 * pid and type both come from the intent and are passed to every request this screen makes.
	 */
	String pid;
	PhotoInfoEntity photoInfo;
	AlbuminfoEntity albumInfo;
	// 封面
	ImageView coverImage;
	// 标题
	TextView photoTitleView;
	// 日期
	TextView photoDateView;
	// 照片数量
	TextView photoCountView;
	// 评论
	private View commentButton;
	// 评论列表
	private ListView commentList;
	// 评论输入框
	EditText commentInput;
	// 输入状态
	private int inputState = 1;
	// 默认名字
	private String defaultName = "张小娴";
	/**
	 * onCreate calls equals on this value directly, so the activity needs a "type" extra to start.
	 */
	private String type;
	String commentText = "";
	String remark = "";

	// 日期格式器
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// 加载评论数据
	private void loadComments(String pid, String type) {
		AppLogger.log("mm", "pid = " + pid + " type = " + type);
		PhotoCommentListApi engine = new PhotoCommentListApi();
		engine.request(pid, type, new PhotoCommentListCallback(this, this, true));
	}

	// 加载个人照片数据
	private void loadAlbumPhotos() {
		PersonalPhotoInfoApi engine = new PersonalPhotoInfoApi();
		// These photo-info requests take type before pid, whereas the comment list takes pid
		// first.
		engine.request(type, pid, new PersonalPhotoInfoCallback(this, this, true));
	}

	// 加载班级照片数据
	private void loadGroupPhotos() {
		ClassPhotoInfoApi engine = new ClassPhotoInfoApi();
		engine.request(type, pid, new ClassPhotoInfoCallback(this, this, true));
	}


	// 提交评论
	final void submitComment() {
		AddCommentApi engine = new AddCommentApi();
		// SmartApplication.userInfo must be set, because its image and real name are read here for
		// every comment sent.
		engine.request(
				pid,
				type,
				SmartApplication.userInfo
						.getUimg(),
				SmartApplication.userInfo
						.getRname(), commentText,
				remark,
				new AddCommentCallback(this, this, true));

	}

	// 适配器
	BaseAdapter adapter = new PhotoInfoAdapter(this);

	private ImageView closeButton;

	// 按钮点击事件
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_comment:
			commentInput.setVisibility(View.VISIBLE);
			// The input is made visible and focused first, because showSoftInput only opens the
			// keyboard for a focused, shown view.
			commentInput.requestFocus();
			// Every press of the comment button puts inputState back to 1, whatever it held
			// before.
			inputState = 1;
			InputMethodManager imm = (InputMethodManager) commentInput
					.getContext().getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(commentInput, 0);

			break;
		// The enlarged image (of the blog album photo or of the photo, whichever was loaded) goes
		// into closeButton, and tapping it hides it again.
		case R.id.imageView_album_cover:
			closeButton.setVisibility(View.VISIBLE);

			BitmapHelper.display(ToastUtil.getContext(), closeButton,
					albumInfo != null ? albumInfo.getBpicfile() : photoInfo.getBean().getPicfile());
			// Showing and closing the image both hide the loading layer, as in PhotoListActivity.
			showProgress(false);
			break;
		case R.id.imageView_close:
			closeButton.setVisibility(View.GONE);

			showProgress(false);
			break;
		default:
			// Ids this screen does not handle are passed on to BaseActivity.
			super.onClick(view);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_details);

		setTitle("详情");

		coverImage = (ImageView) findView(R.id.imageView_album_cover);
		photoTitleView = (TextView) findView(R.id.textView_photo_title);
		photoDateView = (TextView) findView(R.id.textView_photo_date);
		photoCountView = (TextView) findView(R.id.textView_photo_count);
		commentButton = findView(R.id.button_comment);
		commentList = (ListView) findView(R.id.listView_comments);

		closeButton = (ImageView) findView(R.id.imageView_close);
		closeButton.setOnClickListener(this);
		coverImage.setOnClickListener(this);
		commentInput = (EditText) findView(R.id.editText_comment);
		commentButton = findView(R.id.button_comment);
		commentButton.setOnClickListener(this);
		// Key events on the comment box go to CommentKeyListener, which is given this activity.
		commentInput.setOnKeyListener(new CommentKeyListener(this));
		pid = getIntent().getStringExtra("pid");
		type = getIntent().getStringExtra("type");
		// For example, type "3" loads personal photo info and "6" loads class photo info; "1" or
		// "2" load only the comments.
		if (type.equals("3")) {
			loadAlbumPhotos();
		} else if (type.equals("6")) {
			loadGroupPhotos();
		} else {
			loadComments(pid, type);
		}
		commentList.setAdapter(adapter);

		// Taps on comment rows are handled by PhotoInfoItemClickListener with access to this
		// activity.
		commentList.setOnItemClickListener(new PhotoInfoItemClickListener(this));
	}

}

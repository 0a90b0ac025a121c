/*
 * A photo grid whose source is chosen by the "photo_type" extra, with TYPE_PHOTO as the default,
 * and by the "id" extra. Types 1 and 2 load personal or class photos, while types 3 and 4 both
 * request the album list. The lists photos, classPhotos and albums, together with selectedIndex,
 * are package fields shared with the grid adapter and the item-click listener. The info button
 * reads the entry at selectedIndex from the list that matches photoType and opens
 * PhotoInfoActivity. popupView is a preview layer that closes when tapped or when Back is pressed.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.smart.school.api.AlbumListApi;
import com.smart.school.api.ClassPhotoListApi;
import com.smart.school.api.PersonalPhotoListApi;
import com.smart.school.api.entity.AlbumlistEntity;
import com.smart.school.api.entity.ClassScanEntity;
import com.smart.school.api.entity.PhotoEntity;

import java.util.ArrayList;

/**
 * 照片列表
 * 
 */
public class PhotoListActivity extends BaseActivity {
	/**
	 * Filled from the "id" extra in onCreate and passed to whichever list request runs.
	 */
	private String id = "";
	// 相册分组
	int photoType = 1;
	// 个人相片
	private final int TYPE_PHOTO = 1;
	// 班级相片
	private final int TYPE_CLASS = 2;
	// 个人相册
	private final int TYPE_ALBUM = 3;
	// 班级相册
	private final int TYPE_ALBUM_SHARED = 4;

	// 网络图片列表
	ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
	// 班级相册相片
	ArrayList<ClassScanEntity> classPhotos = new ArrayList<ClassScanEntity>();

	// 相册列表
	ArrayList<AlbumlistEntity> albums = new ArrayList<AlbumlistEntity>();
	// 选中的索引
	int selectedIndex = 0;

	// 界面
	private GridView gridView;
	BaseAdapter adapter = new PhotoGridAdapter(this);

	// 加载相册列表
	private void loadPhotos(String uid, String sid, String type) {
		AlbumListApi engine = new AlbumListApi();
		engine.request(uid, sid, type, new AlbumListCallback(this, this, true));
	}

	// 加载个人相片
	private void loadPersonalPhotos() {
		PersonalPhotoListApi engine = new PersonalPhotoListApi();

		engine.request("0", "1", id, new PersonalPhotoListCallback(this, this, true));
	}

	// 加载班级图片
	private void loadClassPhotos() {
		ClassPhotoListApi engine = new ClassPhotoListApi();
		engine.request("0", "1", id, new ClassPhotoListCallback(this, this, true));
	}

	private ImageView backButton;
	private View infoButton;
	// 图片显示
	private View popupView;

	// 按返回键图片隐藏
	public void onBackPressed() {
		// Back first closes an open preview, and only leaves the screen when no preview is
		// showing.
		if (popupView.getVisibility() == View.VISIBLE) {
			popupView.setVisibility(View.GONE);
			showProgress(false);
		} else {
			super.onBackPressed();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.photo_preview_layout:
			popupView.setVisibility(View.GONE);
			showProgress(false);
			break;
		case R.id.button_see_photo_info:
			Intent intent = new Intent(this, PhotoInfoActivity.class);
			// The type codes line up with PhotoInfoActivity: "3" and "6" pick its personal and
			// class loaders, while "2" and "1" fall to its comment-only branch.
			switch (photoType) {
			case TYPE_PHOTO:
				intent.putExtra("type", "3");
				intent.putExtra("pid", photos.get(selectedIndex).getPicid());
				break;
			case TYPE_CLASS:
				intent.putExtra("type", "6");
				intent.putExtra("pid", classPhotos.get(selectedIndex)
						.getPicid());
				break;
			case TYPE_ALBUM:
				intent.putExtra("type", "2");
				intent.putExtra("pid", albums.get(selectedIndex).getBpicid());
				break;
			case TYPE_ALBUM_SHARED:
				intent.putExtra("type", "1");
				intent.putExtra("pid", albums.get(selectedIndex).getBpicid());
				break;
			// An unknown photoType starts PhotoInfoActivity with no extras at all.
			default:
				break;
			}
			startActivity(intent);
			break;
		default:
			// Ids not handled here, such as the back button, go to BaseActivity.
			super.onClick(view);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_list);

		setTitle("照片");

		gridView = (GridView) findView(R.id.gridView);
		gridView.setAdapter(adapter);
		backButton = (ImageView) findView(R.id.imageView_back);
		backButton.setOnClickListener(this);

		// 点击的前景
		popupView = findView(R.id.photo_preview_layout);
		popupView.setOnClickListener(this);

		infoButton = findView(R.id.button_see_photo_info);
		infoButton.setOnClickListener(this);

		// PhotoGridItemClickListener gets this activity so a tap can reach the shared lists and
		// the preview.
		gridView.setOnItemClickListener(new PhotoGridItemClickListener(this));

		id = getIntent().getStringExtra("id");
		// When the extra is missing, TYPE_PHOTO (1) applies, so personal photos load.
		photoType = getIntent().getIntExtra("photo_type", TYPE_PHOTO);
		if (TYPE_PHOTO == photoType) {
			loadPersonalPhotos();
		}
		// 个人相册
		else if (TYPE_ALBUM == photoType) {
			// Here id goes in as the third argument of loadPhotos, which passes it on as the
			// request's type.
			loadPhotos("0", "1", id);
		}

		else if (TYPE_CLASS == photoType) {
			loadClassPhotos();
		}
		// 班级相册
		else if (TYPE_ALBUM_SHARED == photoType) {
			// The shared album type uses the same request as TYPE_ALBUM; only the type code sent
			// on to PhotoInfoActivity differs.
			loadPhotos("0", "1", id);
		}
	}
}

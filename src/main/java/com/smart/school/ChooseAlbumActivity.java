/*
 * Lists albums passed in as JSON strings and lets the user create a new album through a dialog.
 * onCreate parses each string of the "json" extra into a BlogAlbumEntity before the adapter is
 * attached. It also reads the type that every create request sends. The add button builds the
 * dialog and wires its confirm and cancel buttons back to this activity's onClick, which checks
 * both fields and calls createAlbum.
 */
package com.smart.school;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.api.AlbumApi;
import com.smart.school.api.entity.BlogAlbumEntity;
import com.smart.school.util.JsonParser;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseAlbumActivity extends BaseActivity {

	private TextView addAlbumButton;
	private ListView albumList;
	// 创建相册dialog
	Dialog dialog;
	EditText nameInput;
	EditText descriptionInput;
	TextView confirmButton;
	TextView cancelButton;
	private int type;
	/**
	 * Backing list for albumAdapter, filled once in onCreate.
	 */
	List<BlogAlbumEntity> albums = new ArrayList<BlogAlbumEntity>();

	/**
	 * 创建相册
	 * 
	 * @param albumName
	 *            相册名称
	 * @param albumDescription
	 *            相册描述
	 */
	private void createAlbum(String albumName, String albumDescription) {
		AlbumApi api = new AlbumApi();
		AlbumCreateCallback callback = new AlbumCreateCallback(this, this, true, albumName);
		// The type is sent as a string, so the default 1 goes out as "1"; the callback also
		// receives the album name.
		api.create(albumName, albumDescription, type + "", callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_album:
			// A new dialog and new views are built on every tap, replacing the fields that the
			// confirm and cancel cases read.
			this.dialog = new Dialog(this, R.style.dialog);
			View dialogContentView = this.layoutInflater.inflate(R.layout.blog_add_album, null);
			nameInput = (EditText) dialogContentView.findViewById(R.id.album_name);
			descriptionInput = (EditText) dialogContentView.findViewById(R.id.album_description);

			confirmButton = (TextView) dialogContentView.findViewById(R.id.confirm);
			confirmButton.setOnClickListener(this);
			cancelButton = (TextView) dialogContentView.findViewById(R.id.cancel);
			cancelButton.setOnClickListener(this);

			dialogContentView.findViewById(R.id.cancel_bottom).setOnClickListener(new AlbumDialogCancelListener(this));

			dialog.setContentView(dialogContentView);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;

		case R.id.confirm:
			// The checks use isEmpty without trimming, so a name of only spaces passes; the early
			// returns also skip the super.onClick call at the end.
			if (TextUtils.isEmpty(nameInput.getText().toString())) {
				ToastUtil.show(getApplicationContext(), "请输入相册名称");
				return;
			} else if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
				ToastUtil.show(getApplicationContext(), "请输入相册描述");
				return;
			} else {
				// 创建相册
				createAlbum(nameInput.getText().toString(), descriptionInput.getText().toString());
				// The dialog closes as soon as the request starts, before its result arrives.
				if (dialog != null) {
					dialog.dismiss();
				}
			}
			break;

		case R.id.cancel:
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		}

		// Reached for every view id except a confirm that failed a check.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_editor);

		addAlbumButton = (TextView) findView(R.id.add_album);
		addAlbumButton.setOnClickListener(this);
		albumList = (ListView) findView(R.id.album_list);
		albumList.setOnItemClickListener(itemClickListener);
		addAlbumButton.setOnClickListener(this);

		ArrayList<String> jsonArray = getIntent().getStringArrayListExtra("json");
		for (String json : jsonArray) {
			albums.add(JsonParser.instance.parse(json, BlogAlbumEntity.class));
		}

		albumList.setAdapter(albumAdapter);
		// Read after the adapter is set; a missing extra gives 1.
		type = getIntent().getIntExtra("type", 1);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);

	BaseAdapter albumAdapter = new AlbumAdapter(this);

}

/*
 * Photo upload form: the user writes a description, picks an album through ChooseAlbumActivity,
 * and takes or picks an image through ActivityResultHandler, whose listener stores the chosen path
 * in filePath. The album list arrives as JSON strings in the "json" extra; they are parsed into
 * albums and also passed unchanged to the chooser. The title's right button checks all three
 * inputs, shows a progress dialog and uploads through UploadPhotoApi. Both success and failure
 * dismiss the dialog and close the screen.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.school.api.UploadPhotoApi;
import com.smart.school.api.entity.BlogAlbumEntity;
import com.smart.school.util.ActivityResultHandler;
import com.smart.school.util.AppLogger;
import com.smart.school.util.ImagePickerListener;
import com.smart.school.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class UploadPicActivity extends BaseActivity {
	private EditText descEdit;
	private View chooseAlbumView;
	LinearLayout photoLayout;
	private TextView albumText;
	private ImageView addImage;
	LayoutParams imageParams;
	ActivityResultHandler picker;
	/**
	 * Raw JSON strings from the intent, kept so they can be forwarded to ChooseAlbumActivity.
	 */
	private ArrayList<String> albumJson;
	ProgressDialog progressDialog;
	String filePath;
	private List<BlogAlbumEntity> albums = new ArrayList<BlogAlbumEntity>();
	/**
	 * Sent with the upload as text; read from the "type" extra, with 1 as the default.
	 */
	private int type = 1;

	private ImagePickerListener pickListener = new ImagePickerListener() {

		@Override
		public void onImagePicked(String path) {
			// Only the latest path is kept, so picking again replaces the earlier image.
			filePath = path;
		}
	};

	@Override
	protected void onRightClick() {
		String description = descEdit.getText().toString();
		// Checks run in the order description, album, image, and only the first missing one is
		// reported. albumId stays "-1" until an album choice comes back.
		if (TextUtils.isEmpty(description)) {
			showToast("请输入描述");
		} else {
			if (albumId.equals("-1"))
				showToast("请选择相册");
			else if (TextUtils.isEmpty(filePath))
				showToast("请选择照片");
			else{
				AppLogger.log("mm", "file = "+filePath+" des = "+description);
				// The dialog must exist before the upload starts, because both callbacks dismiss
				// it.
				progressDialog = ProgressDialog.show(this, "请稍后", "正在上传");
				uploadPhoto(albumId, type + "", description, filePath);
				
			}
				
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (v == addImage) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131427504);
			builder.setItems(R.array.pick_image_dialog,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Item 0 opens the camera and item 1 the gallery; the result later
							// reaches picker through onActivityResult.
							switch (which) {
							case 0:
								picker.takePhoto(UploadPicActivity.this);
								break;
							case 1:
								picker.pickPhoto(UploadPicActivity.this);
								break;
							}
						}
					});
			builder.show();
		}
		// This also runs for addImage. That view is built in code without an id, so it falls to
		// the default branch.
		switch (v.getId()) {
		case R.id.chose_capture:
			Intent intent = new Intent(this, ChooseAlbumActivity.class);
			intent.putStringArrayListExtra("json", albumJson);
			intent.putExtra("type", 1);
			// Request code 100 marks the album chooser's result in onActivityResult.
			startActivityForResult(intent, 100);
			break;

		default:
			super.onClick(v);

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful album choice is handled here. Every other result, including a
		// cancelled album choice, is passed to picker.
		if(requestCode==100&&resultCode==RESULT_OK)
		{
			albumText.setText(data.getStringExtra("title"));
			albumId=data.getStringExtra("id");
		}
		else
			picker.handleResult(this, requestCode, resultCode, data);
	}
	/**
	 * "-1" marks that no album is chosen, and onRightClick refuses to upload while it holds this
	 * value. The field is declared after the methods but, being initialised, is set before
	 * onCreate runs.
	 */
	private String albumId = "-1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_photo);
		setTitle("上传照片");
		setRightText("上传");
		descEdit = (EditText) findView(R.id.photo_describe);
		chooseAlbumView = findView(R.id.chose_capture);
		chooseAlbumView.setOnClickListener(this);

		photoLayout = (LinearLayout) findView(R.id.photo_circle);
		addImage = new ImageView(getApplicationContext());
		addImage.setImageResource(R.drawable.phone_spe);
		addImage.setOnClickListener(this);
		imageParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageParams.gravity = Gravity.CENTER_VERTICAL;
		// Margins are in pixels: 5 on the left and 5 on the right of the add button.
		imageParams.setMargins(5, 0, 5, 0);
		photoLayout.addView(addImage,imageParams);
		albumText = (TextView) findView(R.id.chose_textview);
		// picker must exist before any tap can reach takePhoto or pickPhoto, and its listener is
		// what writes filePath.
		picker = new ActivityResultHandler(pickListener);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		albumJson = intent.getStringArrayListExtra("json");
		// The "json" extra must be present, because a null list makes this loop throw. Each string
		// becomes one BlogAlbumEntity in albums.
		for (String json : albumJson) {
			BlogAlbumEntity bg = JsonParser.BlogAlbumFormatter.fromJson(json,
					BlogAlbumEntity.class);
			albums.add(bg);
		}
	}

	private void uploadPhoto(String aid, String type, String des, String filePath) {
		UploadPhotoApi upa = new UploadPhotoApi();
		upa.upload(aid, type, des, filePath, new BaseHandler<Object>(this, true) {

			@Override
			public void onSuccess(int statusCode, Object data, byte[] rawData) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "上传成功",
						Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData,
					Throwable error) {
				progressDialog.dismiss();
				AppLogger.log("mm", "statusCode = "+statusCode+" errormessage = "+error.getMessage());
				Toast.makeText(getApplicationContext(), "上传失败",
						Toast.LENGTH_SHORT).show();
				// Failure also closes the screen after logging the status and error message, so
				// the entered description and photo are not kept.
				finish();
			}
		});
	}
}

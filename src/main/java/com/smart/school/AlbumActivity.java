/*
 * Hosts a ScanFragment that lists albums for the type and user given in the intent, plus an upload
 * panel that the title bar's right icon toggles. From the panel, the user either starts an upload
 * intent built by the fragment or opens a dialog asking for an album name and description, which
 * go to AlbumApi with an AlbumCallback. Every click, including the dialog's confirm and cancel,
 * goes through onClick. The dialog's edit fields therefore exist only after the create button has
 * built the dialog.
 */
package com.smart.school;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.school.api.AlbumApi;
import com.smart.school.application.SmartApplication;
import com.smart.school.fragment.ScanFragment;
import com.smart.school.util.AppLogger;
import com.smart.school.util.ToastUtil;

public class AlbumActivity extends BaseActivity {

	private View uploadPanel;
	private View uploadButton;

	/**
	 * Read from the "type" extra and defaults to 0. Types 3 and 4 let the owner create albums, and
	 * type 3 also switches the upload and album type to 2.
	 */
	private int albumType = 0;
	private View createButton;
	private ScanFragment scanFragment;

	private String userId;

	Dialog albumDialog;
	private EditText nameEdit;
	private EditText descriptionEdit;
	private TextView confirmView;
	private TextView cancelView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload_pic_btn:
			hideUploadPanel();
			// For example, albumType 3 requests upload type 2, and every other type requests 1.
			startActivity(scanFragment.uploadIntent(albumType == 3 ? 2 : 1));
			break;
		case R.id.create_album_btn:
			albumDialog = new Dialog(this, R.style.alert_dialog);
			View albumContainer = layoutInflater.inflate(R.layout.create_album_panel, null);
			nameEdit = (EditText) albumContainer.findViewById(R.id.name_edit);
			descriptionEdit = (EditText) albumContainer.findViewById(R.id.description_edit);
			confirmView = (TextView) albumContainer.findViewById(R.id.confirm_view);
			confirmView.setOnClickListener(this);
			cancelView = (TextView) albumContainer.findViewById(R.id.cancel_view);
			cancelView.setOnClickListener(this);
			View bottomView = albumContainer.findViewById(R.id.bottom_layout);
			bottomView.setOnClickListener(new AlbumDialogCancelListener2(this));
			albumDialog.setContentView(albumContainer);
			albumDialog.setCanceledOnTouchOutside(true);
			albumDialog.show();
			break;

		// Both fields must be non-empty. On an empty field a toast is shown and the dialog stays
		// open so the user can correct it.
		case R.id.confirm_view:
			String name = nameEdit.getText().toString();
			if (TextUtils.isEmpty(name)) {
				ToastUtil.show(this.getApplicationContext(), "请输入相册名称");
				return;
			}

			String description = descriptionEdit.getText().toString();
			if (TextUtils.isEmpty(description)) {
				ToastUtil.show(this.getApplicationContext(), "请输入相册描述");
				return;
			}

			createAlbum(name, description);
			if (albumDialog != null) {
				albumDialog.dismiss();
			}
			break;
		case R.id.cancel_view:
			if (albumDialog != null) {
				albumDialog.dismiss();
			}
			break;
		}
		// Reached after every case except the early returns for empty fields, which skip the base
		// class handling of the click.
		super.onClick(v);
	}

	@Override
	protected void onRightIconClick() {
		// The right icon toggles the panel: it shows the panel with a different icon, or hides it
		// and restores the create icon.
		if (uploadPanel.getVisibility() == View.GONE) {
			uploadPanel.setVisibility(View.VISIBLE);
			setRightIconResource(R.drawable.icon_show_panel);
		} else {
			hideUploadPanel();
		}
	}

	private void hideUploadPanel() {
		uploadPanel.setVisibility(View.GONE);
		setRightIconResource(R.drawable.create_album_selector);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open upload panel, and the activity finishes only when the panel is
		// already hidden.
		if (uploadPanel.getVisibility() == View.VISIBLE) {
			uploadPanel.setVisibility(View.GONE);
			setRightIconResource(R.drawable.create_album_selector);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_activity);

		setTitle("相册");

		albumType = getIntent().getIntExtra("type", 0);
		AppLogger.debug("mm", "atype = " + albumType);
		userId = getIntent().getStringExtra("uid");

		switch (albumType) {
		case 1:
			setTitle("校园风采");
			break;
		case 2:
			setTitle("班级风采");
			break;
		case 4:
			setTitle("家园风采");
			break;
		}

		// The create icon appears only for types 3 and 4 when the viewed user is the logged-in
		// user. For these types the "uid" extra must be present, because equals is called on it.
		if ((albumType == 3 || albumType == 4)
				&& userId.equals(SmartApplication.uid)) {
			setRightIconResource(R.drawable.create_album_selector);
		}

		scanFragment = new ScanFragment();
		scanFragment.setScanParams(albumType, userId);
		getSupportFragmentManager().beginTransaction().add(R.id.scan_fragment, scanFragment).commit();

		uploadPanel = findView(R.id.upload_panel);
		uploadButton = findView(R.id.upload_pic_btn);
		uploadButton.setOnClickListener(this);
		createButton = findView(R.id.create_album_btn);
		createButton.setOnClickListener(this);
	}

	private void createAlbum(String name, String description) {
		String stype = "1";
		if (albumType == 3) {
			stype = "2";
		}

		AlbumApi albumApi = new AlbumApi();
		AlbumCallback ajaxCallback = new AlbumCallback(this, this, true);
		albumApi.createAlbum(name, description, stype, ajaxCallback);
	}

}

/*
 * Lets the user draw over a picture, optionally while recording audio, then returns or previews a
 * flattened snapshot. onCreate sizes the drawing view to the screen and loads the base image from
 * either a path extra or a bitmap extra. The record button toggles a MyRecorder that writes an
 * .amr file and is handed a bitmap provider for frames. The save buttons stop any recording and
 * capture the frame container through captureScaledBitmap, either returning it to the caller as
 * the "data" extra or passing it, with any recorded frames, duration and audio path, to
 * EditPreviewActivity.
 */
package com.smart.school.tebook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.record.MyRecorder;
import com.smart.school.record.RecordConfig;
import com.smart.school.util.ToastUtil;
import com.smart.school.view.PicEditView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

public class EditPictureActivity extends BaseActivity {
	@ViewInject(R.id.im_image)
	private ImageView imageView;

	private String picPath;// 图片路径
	private Bitmap bitmap;
	@ViewInject(R.id.fl_fram)
	private FrameLayout drawingContainer;
	PicEditView picEditView;
	@ViewInject(R.id.bt_record)
	private TextView recordButton;// 录制
	private MyRecorder recorder;
	private String recordFileName;
	private boolean recording = false;
	private float recordTime = 0;

	/**
	 * Renders the frame container and shrinks the result by JPEG re-encoding and subsampling. The
	 * drawing cache is copied with createBitmap before destroyDrawingCache, so the returned image
	 * does not depend on the cache. The copy is compressed at quality 60 into memory and decoded
	 * with inSampleSize = scale, so scale 2 on a 1080x1700 capture gives about 540x850 and scale 4
	 * about 270x425.
	 */
	private synchronized Bitmap captureScaledBitmap(int scale) {
		drawingContainer.setDrawingCacheEnabled(true);
		drawingContainer.buildDrawingCache();
		Bitmap screenBitmap = Bitmap.createBitmap(drawingContainer.getDrawingCache());
		drawingContainer.destroyDrawingCache();

		// write to memory stream
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		screenBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		screenBitmap.recycle();
		BitmapFactory.Options imageOptions = new BitmapFactory.Options();
		imageOptions.inSampleSize = scale;
		screenBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, imageOptions);
		return screenBitmap;
	}

	// 显示画笔选择界面
	private void showPaintPopup(final View parent) {
		// A background drawable is set because PopupWindow uses it to dismiss on outside touches;
		// without it the outside-touchable flag may not close the popup.
		final PopupWindow popup = new PopupWindow(parent);
		popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setWidth(LayoutParams.WRAP_CONTENT);
		popup.setHeight(LayoutParams.WRAP_CONTENT);

		View view = this.getLayoutInflater().inflate(R.layout.view_paint_select, null);

		// All eight colour views share one listener, which gets the popup so it can close it after
		// a pick.
		PaintColorClickListener l = new PaintColorClickListener(this, popup);
		view.findViewById(R.id.tv_red).setOnClickListener(l);
		view.findViewById(R.id.tv_blue).setOnClickListener(l);
		view.findViewById(R.id.tv_black).setOnClickListener(l);
		view.findViewById(R.id.tv_green).setOnClickListener(l);
		view.findViewById(R.id.tv_yellow).setOnClickListener(l);
		view.findViewById(R.id.tv_orange).setOnClickListener(l);
		view.findViewById(R.id.tv_purple).setOnClickListener(l);
		view.findViewById(R.id.tv_white).setOnClickListener(l);
		SeekBar sb = (SeekBar) view.findViewById(R.id.sb_pen_width);
		// The seek bar is zero-based while paint width starts at 1, so width 5 shows as progress
		// 4; the dismiss listener reads the bar back when the popup closes.
		sb.setProgress(picEditView.getPaintWidth() - 1);

		popup.setOnDismissListener(new PaintWidthDismissListener(this, sb));
		popup.setContentView(view);
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// Placed 10 px from the left and 120 dp above the top of the tapped button, so it opens
		// over the toolbar rather than under it.
		popup.showAtLocation(parent, Gravity.NO_GRAVITY, 10, location[1] - ToastUtil.dip2px(this, 120.0F));
	}

	@Override
	@OnClick({ R.id.bt_record, R.id.bt_paint, R.id.bt_clear_paint, R.id.bt_paint_cancel, R.id.bt_save_preview,
			R.id.bt_paint_ok })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_save_preview:// 保存并预览
		{
			recordButton.setText("录制");
			if (recording && recorder != null) {
				recordTime = recorder.stopRecording();
			}
			recording = false;
			Bitmap pic = captureScaledBitmap(2);
			Bundle bundle = new Bundle();
			// Recorded frames take priority; only when none were captured is the single half-size
			// snapshot sent under "data".
			if (recorder != null && recorder.getPics().size() > 0) {
				bundle.putParcelableArrayList("picScreen", recorder.getPics());
			} else {
				bundle.putParcelable("data", pic);
			}
			bundle.putFloat("time", recordTime);
			// The audio path is rebuilt from the same base name that was given to the recorder
			// when recording started.
			bundle.putString("path", RecordConfig.PATH + recordFileName + ".amr");
			ToastUtil.startActivity(this, EditPreviewActivity.class, bundle);
		}
			break;
		case R.id.bt_paint_ok:// 保存并返回
		{
			recordButton.setText("录制");
			if (recording && recorder != null) {
				recordTime = recorder.stopRecording();
			}
			// return bitmap file screen
			Bitmap pic = captureScaledBitmap(4);
			Bundle bundle = new Bundle();
			bundle.putParcelable("data", pic);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			this.setResult(RESULT_OK, intent);
			finish();
		}
			break;
		case R.id.bt_record:// 开始录制 <= 录制 -> 停止
		{
			// Each press flips the state, so a second press runs the stop branch below.
			recording = !recording;
			if (recording) {
				recordButton.setText("停止");
				// 时间
				recordFileName = System.currentTimeMillis() + "";
				// A new recorder is created on every start; the previous one and its captured
				// frames are replaced.
				recorder = new MyRecorder(RecordConfig.PATH + recordFileName + ".amr");
				// 初始化录音
				recorder.startMediaRecorder();

				recorder.showCornerPopup(EditPictureActivity.this, false);
				recorder.setBitmapProvider(new RecordBitmapProvider(this));
				recorder.startRecording(true);
			} else {
				recordButton.setText("录制");
				if (recorder != null) {
					recordTime = recorder.stopRecording();
				}
			}
			// Keeps the button looking pressed for as long as recording is active.
			v.setPressed(recording);
		}
			break;
		case R.id.bt_clear_paint:// 清除画板内容
			picEditView.clear();
			if (recording && recorder != null) {
				recordTime = recorder.stopRecording();
				recordButton.setText("录制");
			}
			recording = false;
			// Dropping the recorder discards its frames, so a later save-and-preview sends only
			// the single snapshot.
			recorder = null;
			break;
		case R.id.bt_paint:// 画笔选择
			showPaintPopup(v);
			break;
		case R.id.bt_paint_cancel:
			// Sets the brush colour to white; no other state changes.
			picEditView.setPaintColor(Color.WHITE);
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_picture);
		ViewUtils.inject(this);

		showLeftText("拍一拍");

		DisplayMetrics metric = getResources().getDisplayMetrics();
		// Leaves 50 dp of the screen height for the toolbar, and the drawing view gets the rest.
		int realHeight = metric.heightPixels - ToastUtil.dip2px(this, 50.0F);
		picEditView = new PicEditView(this, metric.widthPixels, realHeight);

		drawingContainer.addView(picEditView);
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			picPath = bundle.getString("pic_path");
			// No path means the caller passed the image itself as a "data" bitmap extra.
			if (TextUtils.isEmpty(picPath)) {
				bitmap = (Bitmap) intent.getExtras().get("data");
				imageView.setImageBitmap(bitmap);
			} else {
				loadPicture();
			}
		}
	}

	/**
	 * 加载图片
	 */
	private void loadPicture() {
		// Content URIs are opened through the content resolver; any other string is decoded as a
		// file path. Both branches halve width and height with inSampleSize 2, and if the URI
		// cannot be opened the image view is left empty.
		if (picPath.contains("content://")) {
			Uri uri = Uri.parse(picPath);
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, options);
				imageView.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(picPath, options);
			imageView.setImageBitmap(bitmap);
		}
	}
}

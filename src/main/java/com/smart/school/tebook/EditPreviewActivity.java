/*
 * Plays back what EditPictureActivity produced: a single snapshot, a timed sequence of recorded
 * frames, or both, together with a progress bar for the recorded duration. onCreate reads the
 * extras, builds a one-shot frame animation when frames are present, and starts
 * PreviewProgressTask only when the duration is positive.
 */
package com.smart.school.tebook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.record.MyRecorder;
import com.smart.school.record.MyRecorder.PicEntity;

import java.util.ArrayList;

public class EditPreviewActivity extends BaseActivity {

	@ViewInject(R.id.im_image)
	private ImageView imageView;

	String audioPath;
	ArrayList<PicEntity> pictures;
	Bitmap previewBitmap;
	AnimationDrawable frameAnimation;
	MyRecorder recorder;
	@ViewInject(R.id.pb_progress)
	ProgressBar progressBar;
	private int durationTenths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		if (null != intent) {
			previewBitmap = (Bitmap) intent.getExtras().get("data");
			pictures = intent.getExtras().getParcelableArrayList("picScreen");
			// The duration in seconds is stored in tenths and rounded, so 3.46 s becomes 35; this
			// value is also the progress bar's maximum.
			durationTenths = Math.round(intent.getExtras().getFloat("time") * 10);
			audioPath = intent.getExtras().getString("path");
		}
		if (previewBitmap != null) {
			imageView.setImageBitmap(previewBitmap);
		}
		if (pictures != null) {
			System.out.println(pictures.size());
			frameAnimation = new AnimationDrawable();
			frameAnimation.setOneShot(true);
			for (int i = 0; i < pictures.size(); i++) {
				Drawable frame = Drawable.createFromPath(pictures.get(i).getPath());
				if (i < pictures.size() - 1)
					frameAnimation.addFrame(frame,
							100 + (int) (pictures.get(i + 1).getTimestamp() - pictures.get(i).getTimestamp()));
				else {
					// The last frame has no successor, so it gets 1 ms; because the animation is
					// one-shot, it stays on screen afterwards.
					frameAnimation.addFrame(frame, 1);
				}
			}
			// When frames exist, the animation replaces the still bitmap set above.
			imageView.setImageDrawable(frameAnimation);
		}
		progressBar.setMax(durationTenths);
		if (durationTenths > 0) {
			// The task gets twice the tenths count plus one, for example 71 for a 3.5 s recording;
			// with no recording the bar is hidden instead.
			new PreviewProgressTask(this).execute(durationTenths * 2 + 1);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}
}

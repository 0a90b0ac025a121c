/*
 * Pages through images in a ViewPager, starting at a chosen index. readIntentExtras fills imgHost,
 * imgPaths and startIndex before the PicPreviewAdapter is built with this activity.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;

public class PicPreviewActivity extends BaseActivity {

	private int startIndex;
	private ViewPager pager;
	String imgHost;
	String[] imgPaths;

	private void readIntentExtras() {
		Intent extras = getIntent();
		// With no intent, the fields keep their defaults, so startIndex stays 0.
		if (extras == null) {
			return;
		}
		imgHost = extras.getStringExtra("imgHost");
		imgPaths = extras.getStringArrayExtra("imgPath");
		// With no "defaultIndex" extra, the pager starts at the first page.
		startIndex = extras.getIntExtra("defaultIndex", 0);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_preview);
		setTitle("预览");
		showLeftText("返回");

		pager = (ViewPager) findView(R.id.pager);

		readIntentExtras();

		pager.setAdapter(new PicPreviewAdapter(this));
		// An out-of-range index is ignored; for example, with 3 images, an index of 5 leaves the
		// pager on page 0.
		if (startIndex >= 0 && startIndex < pager.getAdapter().getCount())
			pager.setCurrentItem(startIndex, false);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pic_preview, menu);
		return true;
	}

}

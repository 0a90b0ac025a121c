/*
 * Class web screen with four tabs, each backed by a fragment that is created once, tagged with its
 * name from fragmentTags, and after that only shown or hidden. A radio group listener switches
 * tabs. showFragment adds or reveals the chosen fragment and hides the one under currentTag.
 * onResume restores a saved tab when returnFromBack is set. A popup with an upload button sits
 * over the content and closes on back, on a tap, or after an upload.
 */
package com.smart.school;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.smart.school.application.SmartApplication;
import com.smart.school.fragment.ClassActivityFragment;
import com.smart.school.fragment.FamilyListFragment;
import com.smart.school.fragment.NewsFragment;
import com.smart.school.fragment.ScanFragment;
import com.smart.school.util.AppLogger;

/**
 * 班网
 * 
 */
public class ClassWebActivity extends BaseActivity {


	/**
	 * Each index here is the index showFragment takes: 0 news, 1 scan, 2 family list, 3 class
	 * activity.
	 */
	private static final String fragmentTags[] = new String[] { "NewsFragment",
			"ScanFragment", "FamilyListFragment", "ClassActivityFragment" };

	private View tabGroup;
	private RadioButton newsTab;
	private RadioButton activityTab;
	private RadioButton familyListTab;
	private RadioButton familyActiveTab;

	private View popupView;
	private View photoButton;
	private ImageView popupImage;

	private String classCode = "";
	/**
	 * Tag of the fragment on screen; empty until the first showFragment call.
	 */
	private String currentTag = "";

	@Override
	public void onBackPressed() {

		// Back first closes a visible popup and its progress, and leaves the screen only when no
		// popup is shown.
		if (popupView.getVisibility() == View.VISIBLE) {
			showProgress(false);
			popupView.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	private void initViews() {
		popupView = findView(R.id.popup_view);
		popupView.setOnClickListener(this);

		popupImage = (ImageView) findView(R.id.popup_image);
		photoButton = findView(R.id.upload_picture);
		photoButton.setOnClickListener(this);

		newsTab = (RadioButton) findView(R.id.activity_news);
		newsTab.setText("活动公告");

		activityTab = (RadioButton) findView(R.id.class_activity);
		activityTab.setText("班级风采");

		familyListTab = (RadioButton) findView(R.id.family);
		// setCompoundDrawables uses the bounds as given, so they are set here to the drawable's
		// own size first.
		Drawable d = this.getResources().getDrawable(R.drawable.class_family);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		familyListTab.setCompoundDrawables(null, d, null, null);
		familyListTab.setText("家庭列表");

		familyActiveTab = (RadioButton) findView(R.id.active);
		familyActiveTab.setText("活跃家庭");

		RadioGroup checkGroup = (RadioGroup) findView(R.id.tab_group);
		checkGroup.setOnCheckedChangeListener(new ClassTabCheckListener(this));

		String from = getIntent().getStringExtra("from");
		// When opened with from "family", checking the family tab lets the listener show that tab;
		// otherwise the news fragment is shown directly.
		if ("family".equals(from)) {
			familyListTab.setChecked(true);
		} else {
			showFragment(0);
		}

		tabGroup = findView(R.id.tab_group);
	}

	private void hideCurrentFragment() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(
				currentTag);
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().hide(fragment)
					.commit();
		}
	}

	private void showCurrentFragment() {

		Fragment fragment = getSupportFragmentManager().findFragmentByTag(
				currentTag);
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().show(fragment)
					.commit();
		}
	}

	public void showFragment(int index) {
		// 参数：来源2.班网
		Fragment fragment;

		fragment = getSupportFragmentManager().findFragmentByTag(
				fragmentTags[index]);

		// A fragment is built and given its arguments only on first use; later calls find it by
		// tag and just show it.
		if (fragment == null) {
			switch (index) {
			case 0:
				fragment = new NewsFragment();
				((NewsFragment) fragment).setArguments(classCode, 2);
				break;

			case 1:
				fragment = new ScanFragment();
				((ScanFragment) fragment).setScanParams(2, SmartApplication.uid);
				break;

			case 2:
				fragment = new FamilyListFragment();
				break;

			case 3:
				fragment = new ClassActivityFragment();
				((ClassActivityFragment) fragment).setPage(2);
				break;
			}
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_view, fragment, fragmentTags[index])
					.commit();
		} else {
			getSupportFragmentManager().beginTransaction().show(fragment)
					.commit();
		}

		// Hiding runs before currentTag moves on, so it hides the previous tab's fragment.
		hideCurrentFragment();
		currentTag = fragmentTags[index];
	}

	@Override
	protected void onTitleClick() {
		// The title opens the family web when the family tab is checked, and otherwise the school
		// web marked as coming from class.
		if (familyListTab.isChecked()) {

			startActivity(new Intent(this, FamilyWebActivity.class));
		} else {

			Intent intent = new Intent(this, SchoolWebActivity.class);
			intent.putExtra("from", "class");
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_view:
			showProgress(false);
			popupView.setVisibility(View.GONE);
			break;

		case R.id.upload_picture:
			// The upload offers the albums 班级风采 lists, as AlbumActivity's upload button does; before that
			// tab is built, the button opens it.
			ScanFragment albums = (ScanFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[1]);
			if (albums == null) {
				activityTab.setChecked(true);
			} else {
				startActivity(albums.uploadIntent(1));
			}
			popupView.setVisibility(View.GONE);
			showProgress(false);
			break;

		default:
			super.onClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_web);
		classCode = getIntent().getStringExtra("classcode");
		logError("classcode = " + classCode);
		// Without a class code in the intent, the signed-in user's class is used.
		if (TextUtils.isEmpty(classCode)) {
			classCode = SmartApplication.userInfo.getClasscode();
		}
		setTitle("班网");
		showLeftText("返回");
		showRightText("查找班级");
		// The right text is set but kept hidden.
		setRightTextVisible(false);
		initViews();
	}

	boolean returnFromBack = false;
	int savedTab = 0;

	@Override
	protected void onResume() {
		super.onResume();
		AppLogger.log("mm", "goback = " + returnFromBack + " tab = "
				+ savedTab);

		// The flag is cleared first so the restore runs only once; savedTab 0, 2 and 3 recheck a
		// tab, and any other value only shows the current fragment again.
		if (returnFromBack) {
			returnFromBack = false;

			switch (savedTab) {
			case 0:
				newsTab.setChecked(true);
				break;

			case 2:
				familyListTab.setChecked(true);
				break;

			case 3:
				activityTab.setChecked(true);
				break;
			}

			showCurrentFragment();
		}
	}
}

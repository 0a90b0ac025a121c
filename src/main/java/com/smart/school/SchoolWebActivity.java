/*
 * Hosts four tab screens in one container and switches among them from a bottom radio group. Each
 * tab's fragment is created and added the first time its tab is chosen, tagged with the matching
 * FRAGMENT_TAGS entry, and after that is only shown or hidden, so it keeps its state across tab
 * switches. currentTag records the visible fragment so the next switch can hide it. The school
 * code comes from the "school" JSON extra, or else from the logged-in user, and must be set in
 * onCreate before initViews, because the first tab is built from it.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.smart.school.api.entity.SchoolInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.fragment.ClassActivityFragment;
import com.smart.school.fragment.ClassChooseFragment;
import com.smart.school.fragment.NewsFragment;
import com.smart.school.fragment.ScanFragment;
import com.smart.school.util.JsonParser;

public class SchoolWebActivity extends BaseActivity {

	/**
	 * Tag of the fragment now on screen; showTab reads it to hide the previous tab before pointing
	 * it at the new one.
	 */
	private String currentTag = "";
	/**
	 * The array index equals the tab number passed to showTab, so tab 2 is stored under
	 * "ClassFragment" even though it holds a ClassChooseFragment.
	 */
	private static final String[] FRAGMENT_TAGS = { "NewsFragment", "ScanFragment",
			"ClassFragment","ClassActivityFragment"};
	private RadioButton radioClass;
	private RadioButton radioHome;
	private RadioButton radioExam;
	private RadioButton radioMine;
	private RadioGroup menuGroup;
	private SchoolInfoEntity schoolInfo;
	private String schoolCode;
	private View settingLayout;
	private ImageView settingImage;
	private View qrcodeView;
	/**
	 * Chooses the right-button target: 2 opens ClassWebActivity, and any other value opens the
	 * school search.
	 */
	int searchType=1;
	int resumeTab=0;
	/**
	 * When true, the next onResume re-checks the radio button for resumeTab, re-shows the current
	 * fragment, and clears the flag.
	 */
	boolean pendingRestore=false;

	private void initViews() 
	{
		settingLayout = findView(R.id.shezhi_layout);
		settingLayout.setOnClickListener(this);

		settingImage = (ImageView) findView(R.id.shezhi_img);

		qrcodeView = findView(R.id.main_qrcode);
		qrcodeView.setOnClickListener(this);
		radioClass = (RadioButton) findView(R.id.radio_class);
		radioHome = (RadioButton) findView(R.id.radio_home);
		radioExam = (RadioButton) findView(R.id.radio_exam);
		radioMine = (RadioButton) findView(R.id.radio_mine);
		
		menuGroup = (RadioGroup) findView(R.id.rg_menu);
		menuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Radio ids map to tabs as home 0, exam 1, class 2 and mine 3. The listener fires
				// only when the checked button changes, so tapping the button that is already
				// checked does nothing.
				switch (checkedId) {
				case R.id.radio_class:
					showTab(2);
					break;
				case R.id.radio_home:
					showTab(0);
					break;
				case R.id.radio_mine:
					showTab(3);
					break;
				case R.id.radio_exam:
					showTab(1);
					break;
				}
			}
		});

		Intent in = getIntent();
		String from = in.getStringExtra("from");
		// Checking radioClass reaches showTab(2) through the listener; the other branch calls
		// showTab(0) directly and leaves every button unchecked. Comparing from the literal side
		// also covers a missing extra, where from is null.
		if ("class".equals(from))
			radioClass.setChecked(true);
		else
			showTab(0);
	}

	private void hideCurrentFragment() 
	{
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
		if (fragment != null)
			getSupportFragmentManager().beginTransaction().hide(fragment)
					.commit();
	}
	private void showCurrentFragment()
	{
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
		if (fragment != null)
			getSupportFragmentManager().beginTransaction().show(fragment)
					.commit();
	}
	public void showTab(int tab) 
	{
		// tab must be 0 to 3, and any other value throws ArrayIndexOutOfBoundsException here.
		// Example: radio_exam gives tab 1, which is looked up as "ScanFragment".
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(
				FRAGMENT_TAGS[tab]);

		// On the first visit to a tab, its fragment is built with that tab's parameters and added
		// under its tag; later visits find it by tag and only show it.
		if (fragment == null) 
		{
			switch (tab) 
			{
			case 0:
				fragment = new NewsFragment();
				((NewsFragment) fragment).setArguments(schoolCode,1);
				break;
			case 1:
				fragment = new ScanFragment();
				((ScanFragment)fragment).setScanParams(1,SmartApplication.token);
				break;
			case 2:
				fragment = new ClassChooseFragment();
				((ClassChooseFragment) fragment).setCode(schoolCode);
				break;
			case 3:
				fragment = new ClassActivityFragment();
				((ClassActivityFragment) fragment).setPage(1);
				break;
			}
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, fragment, FRAGMENT_TAGS[tab]).commit();
		} 
		else 
		{
			getSupportFragmentManager().beginTransaction().show(fragment)
					.commit();
		}
		// Hiding must run before currentTag changes, because it looks up the fragment by the old
		// tag; swapping these two lines would hide the tab that was just shown.
		hideCurrentFragment();
		currentTag = FRAGMENT_TAGS[tab];
	}

	@Override
	protected void onRightClick() 
	{
		if(searchType==2)
			startActivity(new Intent(this,ClassWebActivity.class));
		else
		startActivity(new Intent(this, SchoolSearchActivity.class));
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.shezhi_layout:
			showProgress(false);
			settingLayout.setVisibility(View.GONE);
			break;
		case R.id.main_qrcode:
			// The upload offers the albums 校园风采 lists, as AlbumActivity's upload button does; before that
			// tab is built, the button opens it.
			ScanFragment albums = (ScanFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAGS[1]);
			// Checking radioExam reaches showTab(1) through the listener, which adds the
			// ScanFragment; a second tap then finds it and starts the upload.
			if (albums == null) {
				radioExam.setChecked(true);
				break;
			}
			startActivity(albums.uploadIntent(1));
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_web);
		setTitle("校网");
		setRightText("查找学校");
		setBackVisible(false);
		String schoolJson = getIntent().getStringExtra("school");
		schoolInfo = JsonParser.BlogAlbumFormatter.fromJson(schoolJson, SchoolInfoEntity.class);
		// When the parser returns null, an empty entity takes its place and the school code falls
		// back to the logged-in user's school.
		if (schoolInfo == null) {
			schoolInfo = new SchoolInfoEntity();
			schoolCode = SmartApplication.user.getSchoolcode();
		} else {
			schoolCode = schoolInfo.getSchoolcode();
		}
		
		// Must follow the schoolCode assignment, since initViews builds the first tab with it.
		initViews();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// The flag is cleared first so that each request restores only once. A resumeTab of 1, or
		// any value other than 0, 2 or 3, checks no button, and checking a button switches tabs
		// only if it was not already checked.
		if(pendingRestore)
		{
			pendingRestore=false;
		switch(resumeTab)
		{
		case 0:
			radioHome.setChecked(true);
			break;
		case 2:
			radioClass.setChecked(true);
			break;
		case 3:
			radioExam.setChecked(true);
			break;
		
		}
		showCurrentFragment();
		}
	}
}

/*
 * Builds the home screen after login: a swipeable ad banner with dot indicators, a grid of feature
 * shortcuts chosen by the user's role, and a bottom tab bar that swaps a settings fragment in and
 * out. onCreate first picks the role's parallel arrays of titles, icons and target activities. It
 * then wires the views, runs the update check, fills the banner and opens any activity named in
 * the launch intent. The pager listener keeps currentPosition, the dots and the sliding menu's
 * touch mode in step with the visible ad. onStart registers the push receiver once, and onDestroy
 * unregisters it and tears down the stored session.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.school.adapter.ViewPageAdapter;
import com.smart.school.api.bean.IAdImges;
import com.smart.school.application.SmartApplication;
import com.smart.school.custom.MyGridView;
import com.smart.school.dialog.MenuDialog;
import com.smart.school.network.SocketClient;
import com.smart.school.store.DataStore;
import com.smart.school.tebook.AskLeaveActivity;
import com.smart.school.tebook.AssgnNewsWorkActivity;
import com.smart.school.tebook.CurriculumActivity;
import com.smart.school.tebook.ModifyWorkActivity;
import com.smart.school.tebook.NotificationActivity;
import com.smart.school.tebook.StuParLookWorkActivity;
import com.smart.school.thirdparty.ActivityShortcutLink;
import com.smart.school.util.DateUtil;
import com.smart.school.util.RoleUtil;
import com.smart.school.util.UpdateChecker;

import java.util.ArrayList;

/**
 * 主页面
 * 
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class FirstActivity extends BaseSlidingActivity implements
		ViewPager.OnPageChangeListener, IAdImges {

	private ViewPager adPager;
	private LinearLayout indicatorLayout;
	private ViewPageAdapter adAdapter;
	private TextView homeTab;
	private TextView upgradeTab;
	private MyGridView gridView;
	private TextView settingsTab;
	private ImageView iconView;
	private MenuDialog menuDialog;
	private SettingActivity settingFragment;

	// Grid labels; titles and iconIds are read by the same position, so both arrays must be the
	// same length, and the last entry is the add cell, which opens the menu instead of an
	// activity.
	String[] titles = { "布置作业", "批改作业", "请假", "课程表", "通知", "校网", "班网", "快乐外语","添加" };

	int[] iconIds = { R.drawable.from_assg_work, R.drawable.study_work_lookwork,
			R.drawable.from_ask_leave, R.drawable.from_cure,
			R.drawable.from_inform, R.drawable.from_net,
			R.drawable.from_classnet, R.drawable.from_fly_english,
			R.drawable.from_add_button };
	
	// One toggle flag per grid cell, indexed like titles; the role-0 layout keeps this nine-entry
	// array.
	boolean[] selectedFlags = new boolean[9];

	// Targets for every cell but the last, so this array is one shorter than titles; in the
	// default layout cell 2 ("请假") opens AskLeaveActivity and cell 8 opens the menu.
	Class<?>[] targetActivities = { AssgnNewsWorkActivity.class,
			ModifyWorkActivity.class, AskLeaveActivity.class,
			CurriculumActivity.class, NotificationActivity.class,
			SchoolWebActivity.class, ClassWebActivity.class,
			ActivityShortcutLink.class };

	private int pageIndex = 0;

	// 0 表示主界面，2表示设置界面
	private int tabMode = 0;

	private String launchActivityName = "";

	private ArrayList<TextView> indicatorDots = new ArrayList<TextView>();

	// Index of the ad page shown; initAds and updateIndicators give this dot the ellipse
	// background and all others the circle.
	private int currentPosition; // 滑动到的当前位置

	// Cleared when a drag starts and set again on settling or idle, so onPageScrollStateChanged
	// can tell a drag that ended without the pager moving.
	private boolean wrapScrollEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		setTitle(SmartApplication.userInfo.getSchoolname());

		launchActivityName = getIntent().getStringExtra("activityName");

		// Roles 1 and 2 swap in nine-cell layouts, role 0 shows only the add cell, and any other
		// value keeps the field defaults declared above.
		switch (RoleUtil.getRole()) {
		case 1:
			titles = new String[] { "写作业", "请假", "课程表", "通知", "校网", "班网", "家网",
					"快乐外语", "添加" };

			iconIds = new int[] { R.drawable.from_stu_par_write,
					R.drawable.from_ask_leave, R.drawable.from_cure,
					R.drawable.from_inform, R.drawable.from_net,
					R.drawable.from_classnet, R.drawable.from_homenet,
					R.drawable.from_fly_english, R.drawable.from_add_button };

			targetActivities = new Class[] { StuParLookWorkActivity.class,
					AskLeaveActivity.class, CurriculumActivity.class,
					NotificationActivity.class, SchoolWebActivity.class,
					ClassWebActivity.class, FamilyWebActivity.class,
					ActivityShortcutLink.class };

			selectedFlags = new boolean[9];
			break;
		case 2:
			titles = new String[] { "审查作业", "请假", "课程表", "通知", "校网", "班网", "家网",
					"快乐外语", "添加" };

			iconIds = new int[] { R.drawable.from_homework,
					R.drawable.from_ask_leave, R.drawable.from_cure,
					R.drawable.from_inform, R.drawable.from_net,
					R.drawable.from_classnet, R.drawable.from_homenet,
					R.drawable.from_fly_english, R.drawable.from_add_button };

			targetActivities = new Class[] { StuParLookWorkActivity.class,
					AskLeaveActivity.class, CurriculumActivity.class,
					NotificationActivity.class, SchoolWebActivity.class,
					ClassWebActivity.class, FamilyWebActivity.class,
					ActivityShortcutLink.class };

			selectedFlags = new boolean[9];
			break;
		case 0:
			titles = new String[] { "添加" };
			iconIds = new int[] { R.drawable.from_add_button };
			targetActivities = new Class[] {};
			break;
		}

		adAdapter = new ViewPageAdapter();
		adPager = (ViewPager) findView(R.id.viewpager_ad);
		indicatorLayout = (LinearLayout) findView(R.id.layout_indicator);

		homeTab = (TextView) findView(R.id.tv_tab_home);
		homeTab.setOnClickListener(this);
		homeTab.setSelected(true);

		upgradeTab = (TextView) findView(R.id.tv_tab_upgrade);
		upgradeTab.setOnClickListener(this);

		settingsTab = (TextView) findView(R.id.tv_tab_settings);
		settingsTab.setOnClickListener(this);

		iconView = (ImageView) findView(R.id.iv_gridview_icon);

		gridView = (MyGridView) findView(R.id.gridview_icons);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(gridItemClickListener);

		setRightIconResource(R.drawable.nav_label_home);

		menuDialog = new MenuDialog(this);
		settingFragment = new SettingActivity();

		menuDialog.setOnDismissListener(menuDismissListener);

		new UpdateChecker(this).check();

		initAds();

		// Runs after the grid and banner are set, so the home screen already exists underneath the
		// launched activity.
		launchTargetActivity();

		SharedPreferences preferences = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		Integer.parseInt(preferences.getString("guideType", "0"));
	}

	// 启动目标界面
	private void launchTargetActivity() {
		try {
			// A null or empty name means a normal launch; any failure from Class.forName or
			// startActivity is caught and ignored, leaving the home screen shown.
			if (launchActivityName != null && !"".equals(launchActivityName)) {
				Intent intent = new Intent(this,
						Class.forName(launchActivityName));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		} catch (Exception e) {
		}
	}

	// 初始化广告
	private void initAds() {
		float w = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		// Keeps the banner at a 1080:460 ratio of the screen width; on a 720 px wide display h =
		// 720 / 1080 * 460 ≈ 306.7, cast to 306 px below.
		float h = (w / 1080f) * 460;

		indicatorLayout.removeAllViews();
		// Builds one full-width image page and one 20 by 20 px dot per entry of adImages, so the
		// pager and the indicator row always have the same count.
		for (int i = 0; i < adImages.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundResource(adImages[i]);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) w, (int) h);
			imageView.setLayoutParams(params);

			adAdapter.getViews().add(imageView);

			TextView dot = new TextView(this);

			if (currentPosition == i) {
				dot.setBackgroundResource(R.drawable.bg_ad_indicator_ellipse);
			} else {
				dot.setBackgroundResource(R.drawable.bg_ad_indicator_circle);
			}
			dot.setGravity(Gravity.CENTER);
			dot.setPadding(0, 0, 0, 3);

			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
					20, 20);
			dotParams.setMargins(10, 0, 10, 0);
			dot.setLayoutParams(dotParams);

			indicatorLayout.addView(dot);
			indicatorDots.add(dot);
		}

		adPager.setAdapter(adAdapter);
		adPager.setOnPageChangeListener(this);

	}

	private void updateIndicators() {
		for (int i = 0; i < indicatorDots.size(); i++) {
			if (i == currentPosition) {
				indicatorDots.get(i).setBackgroundResource(
						R.drawable.bg_ad_indicator_ellipse);
			} else {
				indicatorDots.get(i).setBackgroundResource(
						R.drawable.bg_ad_indicator_circle);
			}
		}
	}

	// 九宫格适配器
	BaseAdapter gridAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(FirstActivity.this).inflate(
						R.layout.item_iconlist_grid, null);
			}

			TextView text = (TextView) convertView
					.findViewById(R.id.tv_icon_text);
			ImageView icon = (ImageView) convertView
					.findViewById(R.id.iv_icon_img);

			// position runs from 0 to titles.length - 1 because getCount returns titles.length, so
			// iconIds needs at least as many entries.
			text.setText(titles[position]);
			icon.setImageResource(iconIds[position]);

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return titles.length;
		}
	};

	// 九宫图的点击事件
	private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The last cell opens the menu dialog anchored on the tapped view; every other
			// position indexes targetActivities directly.
			if (position == titles.length-1) {
				menuDialog.showAt(view);
			} else {
				// Toggles the tapped cell's flag and clears every other flag before the activity
				// is opened.
				if (selectedFlags != null) {
					for (int i = 0; i < selectedFlags.length; i++) {
						if (position != i) {
							selectedFlags[i] = false;
							view.setSelected(false);
						} else {
							selectedFlags[position] = !selectedFlags[position];
							view.setSelected(selectedFlags[position]);
						}
					}
				} 

				Intent intent = new Intent(FirstActivity.this,
						targetActivities[position]);
				startActivity(intent);
			}
		}
	};

	// 初始化设置页面
	public void initMenuItems() {
		// Entering settings hides both title bar icons and locks the sliding menu; loadUserInfo
		// undoes each of these steps.
		setLeftIconVisible(false);
		setRightIconVisible(false);
		getSlidingMenu().setSlidingEnabled(false);
		setTitle("设置");

		showSettingFragment();

		tabMode = 2;
		homeTab.setSelected(false);
		settingsTab.setSelected(true);
	}

	// 设置里切换了身份（班级或子女）
	public void onRoleChanged() {
		// The grid rereads titles and iconIds; the toast reports the class now held in userInfo.
		gridAdapter.notifyDataSetChanged();
		showToast("已切换到" + SmartApplication.userInfo.getClassname());
	}

	// 切换回主界面
	public void loadUserInfo() {
		setLeftIconVisible(true);
		setRightIconVisible(true);
		getSlidingMenu().setSlidingEnabled(true);
		setTitle(SmartApplication.userInfo.getSchoolname());

		hideSettingFragment();

		tabMode = 0;
		homeTab.setSelected(true);
		settingsTab.setSelected(false);
	}

	public void showSettingFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.layout_left_menu, settingFragment);
		transaction.commit();
	}

	public void hideSettingFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.remove(settingFragment);
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with an OK result and non-null data closes this screen; every result
		// still reaches the superclass.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null) {
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_tab_home:

			// tabMode makes a tap on the tab already showing do nothing.
			if (tabMode != 0) {
				loadUserInfo();
			}
			break;
		case R.id.tv_tab_upgrade:
			showToast("该功能正在升级中.");
			break;
		case R.id.tv_tab_settings:

			if (tabMode != 2) {
				initMenuItems();
			}
			break;
		case R.id.iv_right_icon_id:
			setRightIconVisible(false);
			menuDialog.showAt(v);
			break;
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case 0:
			// 滑动停止时，首尾循环跳转
			if (adPager.getCurrentItem() == adPager.getAdapter().getCount() - 1
					&& !wrapScrollEnabled) {
				adPager.setCurrentItem(0);
			} else if (adPager.getCurrentItem() == 0 && !wrapScrollEnabled) {
				adPager.setCurrentItem(adPager.getAdapter().getCount() - 1);
			}

			wrapScrollEnabled = true;
			break;
		case 1:
			wrapScrollEnabled = false;
			break;
		case 2:
			wrapScrollEnabled = true;
			break;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

		// On the first ad page the sliding menu gets touch mode 1; on every other page it gets
		// mode 0.
		switch (position) {
		case 0:
			getSlidingMenu().setTouchModeAbove(1);
			break;
		default:
			getSlidingMenu().setTouchModeAbove(0);
			break;
		}

	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		updateIndicators();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("退出提示：", "应用已退出");
		// Stored state is set to "false" and the store released before the shared user info is
		// cleared; then the receiver added in onStart is unregistered and the socket closed.
		DataStore.getInstance(this).saveState("false");
		DataStore.getInstance(this).release();
		SmartApplication.userInfo = null;
		unregisterReceiver(pushReceiver);
		SocketClient.getInstance().close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not key repeats, goes to DateUtil.handleBackKey and is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			DateUtil.handleBackKey(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private PushHintReceiver pushReceiver = null;

	@Override
	protected void onStart() {
		// onStart runs on every return to the foreground; the null check keeps a second receiver
		// from being registered, and the single instance is unregistered in onDestroy.
		if (pushReceiver == null) {
			pushReceiver = new PushHintReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.smart.school.pushhint.f");
			filter.addAction("com.smart.school.pushhint.t");
			registerReceiver(pushReceiver, filter);
		}
		super.onStart();
	}
	
	

	@Override
	protected void onStop() {
		super.onStop();
	}

	private DialogInterface.OnDismissListener menuDismissListener = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			// Restores the right icon that the iv_right_icon_id click hid before showing the menu.
			setRightIconVisible(true);

		}
	};
}

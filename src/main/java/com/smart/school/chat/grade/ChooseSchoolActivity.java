/*
 * Shows a searchable list of schools for one school stage within a region, starting from a fixed
 * default province, city and district. The stage comes from the "schoolStage" intent extra. Every
 * search sends the user id, keyword, the three region names and the stage id through FriendApi,
 * and SchoolListCallback handles the reply. A first search runs as soon as the views are set up,
 * the search bar triggers later searches, and tapping the search box opens the area picker once
 * provinces is non-null.
 */
package com.smart.school.chat.grade;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.SchoolInfoEntity;
import com.smart.school.api.entity.SchoolStageEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.FriendSearchDialog;
import com.smart.school.chat.adapter.SchoolInfoAdapter;
import com.smart.school.chat.entity.Province;
import com.smart.school.listener.SearchListener;
import com.smart.school.util.AreaListener;
import com.smart.school.util.AreaPicker;
import com.smart.school.util.CityLoadListener;
import com.smart.school.util.CityLoader;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchoolActivity extends BaseActivity {

	private LinearLayout searchBox;
	TextView regionText;
	private ListView schoolList;
	private FriendSearchDialog searchBar;

	private SchoolStageEntity stage;

	List<SchoolInfoEntity> schools;
	SchoolInfoAdapter schoolAdapter;

	private String userId;

	/**
	 * Region names are sent with each search and joined with spaces into regionText. These values
	 * are the defaults used until they are changed.
	 */
	String provinceName = "广东省";
	String cityName = "深圳市";
	String districtName = "福田区";
	Province[] provinces;
	AreaPicker areaPicker;

	Dialog areaDialog;

	/**
	 * The handlers receive this activity. schools, schoolAdapter, provinces, areaDialog and
	 * regionText are package-visible, so classes in this package can reach them.
	 */
	private SearchListener searchListener = new SchoolSearchListener(this);
	private OnItemClickListener itemClickListener = new ItemClickHandler(this);
	private CityLoadListener areaListener = new SchoolCityLoadHandler(this);
	AreaListener areaSelectListener = new AreaSelectHandler(this);

	final void searchSchools(String keyword) {
		FriendApi api = new FriendApi();
		api.searchSchools(userId, keyword, provinceName, cityName, districtName,
				stage.getId(), new SchoolListCallback(this, this, true));
	}

	private void initViews() {
		searchBox = (LinearLayout) findView(R.id.friend_search_box);
		regionText = (TextView) findView(R.id.region_action);
		schoolList = (ListView) findView(R.id.school_choose_list);
		searchBar = new FriendSearchDialog(this);

		schoolList.setAdapter(schoolAdapter);
		schoolList.setFastScrollEnabled(true);

		searchBar.setHint("请输入学校名称");
		searchBar.setSearchListener(searchListener);
		schoolList.setOnItemClickListener(itemClickListener);
		searchBox.setOnClickListener(this);

		// 设定区域
		regionText.setText(provinceName + " " + cityName + " " + districtName);
		// 显示学校列表
		searchSchools("学");
	}

	private void initData() {
		userId = SmartApplication.userInfo.getUid();
		setTitle("选择学校");

		schools = new ArrayList<SchoolInfoEntity>();
		schoolAdapter = new SchoolInfoAdapter(this, schools);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			stage = (SchoolStageEntity) bundle.getSerializable("schoolStage");
		}

		CityLoader cityLoader = new CityLoader(this);
		cityLoader.load(areaListener);
		areaPicker = AreaPicker.create(this, "地区");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// super.onClick runs first for every view. The search box then opens the area dialog only
		// once provinces is non-null, and otherwise shows a toast.
		if (v.getId() == R.id.friend_search_box) {
			if (provinces == null) {
				showToast("正在加载城市信息，请稍后几秒再选择");
			} else {
				areaDialog.show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_school);
		// initData must run before initViews, because it sets userId and stage, creates
		// schoolAdapter and starts city loading, all of which initViews and its first search use.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping provinces on destroy stops the loaded city data from staying reachable through
		// this activity.
		provinces = null;
	}

}

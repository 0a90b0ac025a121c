/*
 * Searches for schools by area, stage and keyword. onCreate binds the result list, starts
 * CityLoader with SchoolCityLoadListener, and creates the area picker and a FriendSearchDialog
 * wired to SchoolSearchListener. searchSchools needs a province; a missing stage only produces a
 * warning. The public and private buttons both search with the same fixed keyword. The stage is
 * picked on a wheel handled by StagePickerHandler. province, city, district, stage, schools,
 * provinces and areaDialog are package fields that these helpers fill through this activity.
 */
package com.smart.school;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.api.SchoolSearchApi;
import com.smart.school.api.entity.SchoolInfoEntity;
import com.smart.school.chat.FriendSearchDialog;
import com.smart.school.chat.entity.Province;
import com.smart.school.dialog.SearchListener;
import com.smart.school.util.AreaListener;
import com.smart.school.util.AreaPicker;
import com.smart.school.util.CityLoadListener;
import com.smart.school.util.CityLoader;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

/**
 * 查找学校
 */
public class SchoolSearchActivity extends BaseActivity {
	// 列表
	ListView resultList;
	// 公立学校
	private TextView publicSchoolView;
	// 私立学校
	private TextView privateSchoolView;
	// 学段
	TextView stageView;
	// 地区
	TextView areaView;

	// 省份
	Province[] provinces;
	// 地区选择器
	AreaPicker areaPicker;
	// 地区对话框
	Dialog areaDialog;
	// 搜索
	private FriendSearchDialog searchBar;
	// 学校
	ArrayList<SchoolInfoEntity> schools = new ArrayList<SchoolInfoEntity>();
	// 省份
	String province = "";
	// 城市
	String city = "";
	// 地区
	String district = "";
	// 学段
	int stage = -1;
	// 寻找对话框监听器
	private SearchListener searchListener = new SchoolSearchListener(this);
	// 获取学校列表
	final void searchSchools(final String key) {
		// An empty province stops the search before any request is made.
		if (TextUtils.isEmpty(province)) {
			showToast("请选择地区");
			return;
		}
		// A missing stage shows a toast but does not return, so the request still goes out with
		// stage "-1".
		if (stage == -1) {
			showToast("请选择学段");
		}
		// The stage int is sent as text, for example 2 becomes "2", along with the key and the
		// three area strings.
		SchoolSearchApi engine = new SchoolSearchApi();
		// 获取学校列表
		engine.request(stage +"", key, province, city,
				district, new SchoolSearchCallback(this, this, true));
	}

	// 标题点击响应
	protected void onTitleClick() {

	}
	// 适配器
	BaseAdapter adapter = new SchoolListAdapter(this);

	// 城市加载监听器
	private CityLoadListener authListener = new SchoolCityLoadListener(this);
	// 地区选择监听器
	AreaListener pickerListener = new SchoolAreaListener(this);

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageButton_public_school:
		// Both buttons share this case, so neither one passes on whether the school is public or
		// private.
		case R.id.imageButton_private_school:
			searchSchools("学");
			break;
		case R.id.textView_choose_area:
			if (provinces == null) {
				showToast("正在加载城市信息，请稍后几秒再选择");
				// The method returns before the area dialog is shown, so it stays closed until
				// provinces is set.
				return;
			}
			// dialog 显示
			areaDialog.show();
			break;
		case R.id.textView_search_stage:
			// 获取学段选择器
			AreaPicker areaPickerTemp = AreaPicker.create(SchoolSearchActivity.this,
					"学段");
			// 学段
			String[] stages = new String[] { "幼儿园", "小学", "初中", "高中" };

			WheelView wheelView = areaPickerTemp.createWheelView();
			// The wheel opens on index 0, and StagePickerHandler gets the wheel and the four
			// labels so it can turn the picked index into a stage.
			areaPickerTemp.showWheel(view, wheelView, stages, 0,
					new StagePickerHandler(this, wheelView, stages));
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_schools);

		setTitle("查找学校");

		// 搜索结果
		resultList = (ListView) findView(R.id.listView_search_results);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new SchoolResultItemClickListener(this));
		publicSchoolView = (TextView) findView(R.id.imageButton_public_school);
		privateSchoolView = (TextView) findView(R.id.imageButton_private_school);
		stageView = (TextView) findView(R.id.textView_search_stage);
		stageView.setOnClickListener(this);
		areaView = (TextView) findView(R.id.textView_choose_area);
		areaView.setOnClickListener(this);

		publicSchoolView.setOnClickListener(this);
		privateSchoolView.setOnClickListener(this);

		// Cities load in the background through SchoolCityLoadListener; until then, the area
		// picker is refused.
		new CityLoader(this).load(authListener);
		areaPicker = AreaPicker.create(this, "地区");

		searchBar = new FriendSearchDialog(this);
		searchBar.setTitle("搜索");
		// Searches typed into the dialog are handled by SchoolSearchListener, which is given this
		// activity.
		searchBar.setSearchListener(searchListener);
	}
}

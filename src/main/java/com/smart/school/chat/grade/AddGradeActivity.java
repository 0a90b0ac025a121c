/*
 * Lets a user look up schools by keyword and an optional region, then open the next step for a
 * tapped school. At startup, city data loading is started and an area picker is created. The area
 * dialog opens only once provinces is non-null. The search button sends the keyword with the
 * current provinceCode, cityCode and districtCode through ClassApi, and a SchoolSearchCallback
 * built with this activity handles the reply. A list tap is routed by the user's getR() value,
 * either to JoinSchoolClassActivity or, for a school other than the user's own, to
 * ValidateMsgActivity.
 */
package com.smart.school.chat.grade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.ApplyNewSchoolUActivity;
import com.smart.school.BaseActivity;
import com.smart.school.JoinSchoolClassActivity;
import com.smart.school.R;
import com.smart.school.adapter.SchoolAdapter;
import com.smart.school.api.ClassApi;
import com.smart.school.api.entity.JoinSchoolClassEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.entity.Province;
import com.smart.school.chat.friend.ValidateMsgActivity;
import com.smart.school.util.AreaListener;
import com.smart.school.util.AreaPicker;
import com.smart.school.util.CityLoadListener;
import com.smart.school.util.CityLoader;

public class AddGradeActivity extends BaseActivity implements OnItemClickListener {

	private LinearLayout contentLayout;
	private ImageView clearButton;
	ImageView clearIcon;
	EditText keywordInput;
	private LinearLayout areaLayout;
	TextView areaText;
	private TextView applyText;
	private ListView schoolList;

	SchoolAdapter schoolAdapter = null;

	/**
	 * Region filters sent with every search. They start empty and the clear icon resets all three
	 * to empty, so a search after clearing sends three empty codes.
	 */
	String provinceCode = "";
	String cityCode = "";
	String districtCode = "";

	Province[] provinces;
	AreaPicker areaPicker;
	Dialog areaDialog;

	/**
	 * Both handlers are built with this activity as their argument. Fields left package-visible
	 * here, such as provinces, areaDialog and areaText, can be read by other classes in this
	 * package.
	 */
	private CityLoadListener locationListener = new CityLoadHandler(this);
	AreaListener areaListener = new AreaListenerHandler(this);

	/**
	 * Each call builds a new ClassApi and uses whatever region codes are set at that moment. The
	 * keyword may be empty when an area label is shown.
	 */
	final void searchSchools(String keyword) {
		ClassApi api = new ClassApi();
		api.searchSchools(keyword, provinceCode, cityCode, districtCode,
				new SchoolSearchCallback(this, this, true));
	}

	private void initViews() {

		contentLayout = (LinearLayout) findView(R.id.content_layout);
		clearIcon = (ImageView) findView(R.id.area_clear_icon);
		clearButton = (ImageView) findView(R.id.class_search_button);
		keywordInput = (EditText) findView(R.id.class_search_text);
		areaLayout = (LinearLayout) findView(R.id.area_layout);
		areaText = (TextView) findView(R.id.area_text);
		schoolList = (ListView) findView(R.id.school_list);
		applyText = (TextView) findView(R.id.become_location_sponsor);

		// The activity is the listener for all four views and for list taps, so clicks arrive in
		// onClick and taps in onItemClick below.
		areaLayout.setOnClickListener(this);
		applyText.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		clearIcon.setOnClickListener(this);
		schoolList.setOnItemClickListener(this);

		contentLayout.setVisibility(View.VISIBLE);
		areaLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Hiding the icon, emptying the label and resetting all three codes together keeps the
		// displayed area and the codes sent to the server in step.
		case R.id.area_clear_icon:
			clearIcon.setVisibility(View.GONE);
			areaText.setText("");
			provinceCode = "";
			cityCode = "";
			districtCode = "";
			break;
		case R.id.area_layout:
			// While provinces is null a toast replaces the dialog, so areaDialog is only used once
			// provinces is set.
			if (provinces == null) {
				showToast("正在加载城市信息，请稍后几秒再选择");
			} else {
				areaDialog.show();
			}
			break;
		case R.id.class_search_button:
			String keyword = keywordInput.getText().toString().trim();
			String area = areaText.getText().toString().trim();

			// The search is refused only when both the keyword and the area label are blank. For
			// example, an empty keyword with a shown area still searches and sends "" as the
			// keyword.
			if ((TextUtils.isEmpty(keyword) && TextUtils.isEmpty(area))) {
				showToast("搜索内容不能为空（内容/地址）");
				return;
			}
			searchSchools(keywordInput.getText().toString().trim());
			break;
		case R.id.become_location_sponsor:// 新增学校
			// Only getR() values 4 and 8 may open the new-school form. Any other value shows a
			// toast and returns early, so super.onClick is skipped on that path, as it is for the
			// empty-search case.
			if (SmartApplication.userInfo.getR() == 4
					|| SmartApplication.userInfo.getR() == 8) {
				startActivity(new Intent(this,
						ApplyNewSchoolUActivity.class));
			} else {
				showToast("请联系相关学校教师或管理员建立学校");
				return;
			}
			break;

		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_grade);

		initViews();
		initData();
	}

	private void initData() {
		// 加载城市信息
		CityLoader cityLoader = new CityLoader(this);
		// City loading reports to locationListener. The area button checks provinces before
		// touching the dialog.
		cityLoader.load(locationListener);

		areaPicker = AreaPicker.create(this, "地区");

		schoolAdapter = new SchoolAdapter(this);
		schoolList.setAdapter(schoolAdapter);

		applyText.setText("+ 申请新学校");

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		JoinSchoolClassEntity school = (JoinSchoolClassEntity) parent
				.getItemAtPosition(position);

		// Values 0, 1 and 2 always go to JoinSchoolClassActivity with the school as a serializable
		// extra. Any value other than these, 4 or 8 ignores the tap.
		switch (SmartApplication.userInfo.getR()) {
		case 0:
		case 1:
		case 2:
			Intent intent = new Intent(this, JoinSchoolClassActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("joinSchoolClassEntity",
					school);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 4:
		case 8:
			// For 4 and 8, the user's own school code decides the route. Equal codes open
			// JoinSchoolClassActivity like the other roles. A different school opens
			// ValidateMsgActivity with state 2, an empty classInfoEntity string, the school code
			// and the school entity.
			String schoolCode = school.getSchoolcode();
			String userCode = SmartApplication.userInfo.getSchoolcode();
			if (userCode.equals(schoolCode)) {
				Intent intent1 = new Intent(this,
						JoinSchoolClassActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putSerializable("joinSchoolClassEntity",
						school);
				intent1.putExtras(bundle1);
				startActivity(intent1);
			} else {
				Intent intent2 = new Intent(this, ValidateMsgActivity.class);
				intent2.putExtra("state", 2);
				intent2.putExtra("classInfoEntity", "");
				intent2.putExtra("schoolCode", school.getSchoolcode());
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("joinSchoolClassEntity",
						school);
				intent2.putExtras(bundle2);
				startActivity(intent2);
			}
			break;
		default:
			break;
		}

	}
}

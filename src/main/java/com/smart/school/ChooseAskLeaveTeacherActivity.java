/*
 * Lets the user pick the teacher who approves a leave request and returns that choice to the
 * caller. Teachers are fetched page by page through LeaveApi, either as a plain list or, after a
 * search, filtered by the typed name. The page field, the isSearching flag and the trigger code
 * decide which request runs and how its callback treats it. The trigger codes are 1 for first
 * open, 2 for pull refresh and 3 for load more. Tapping a row marks it chosen, puts its name and
 * uid into the result under teaName and teaUid, and finishes.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.smart.school.api.LeaveApi;
import com.smart.school.api.entity.LeaveTeacherReqEntity;
import com.smart.school.api.entity.UserInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.custom.XListView1;
import com.smart.school.custom.XListViewListener;
import com.smart.school.util.DateUtil;
import com.smart.school.util.RoleUtil;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ChooseAskLeaveTeacherActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListViewListener {

	@ViewInject(R.id.teacher_list)
	private XListView1 listView;

	@ViewInject(R.id.search_teacher)
	private EditText searchInput;

	LeaveTeacherAdapter adapter;
	Drawable sideIconOne;
	Drawable sideIconTwo;

	/**
	 * True only when the current role is 2; it is passed with classCode to every list and search
	 * call.
	 */
	private boolean hasClassCode;
	// 页数
	int page = 1;

	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1 and stays in whichever mode is active.
		page = 1;
		if (isSearching) {
			searchTeachers(2, false);
		} else {
			loadTeachers(2, false);
		}
	}

	@OnClick(R.id.search_icon)
	public void chooseTea(View view) {
		if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
			ToastUtil.show(this, "请输入需要搜索的名字!");
		} else {
			// Once search mode is on, later refreshes and page loads also go through
			// searchTeachers.
			isSearching = true;
			page = 1;
			searchTeachers(1, true);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request, so after the first page the next call asks for
		// page 2.
		page++;
		if (isSearching) {
			searchTeachers(3, false);
		} else {
			loadTeachers(3, false);
		}
	}

	/**
	 * 标记是搜索模式
	 */
	private boolean isSearching;

	/**
	 * 搜索教师 触发条件:1首次打开 2:下拉刷新 3:上拉 触发后loading 故确定是否loading界面
	 */
	public void searchTeachers(int trigger, boolean isLoading) {
		LeaveTeacherReqEntity reqEntity = new LeaveTeacherReqEntity();
		String kw = searchInput.getText().toString().trim();
		// An empty keyword, such as a box cleared before a pull refresh, shows a toast and stops
		// both list indicators instead of sending a request.
		if (TextUtils.isEmpty(kw)) {
			ToastUtil.show(this, "请输入需要搜索的名字!");
			finishRefresh();
		} else {
			UserInfoEntity uieUserInfo = SmartApplication.userInfo;
			reqEntity.setCcode(classCode);
			reqEntity.setR(uieUserInfo.getRoles());
			reqEntity.setScode(uieUserInfo.getSchoolcode());
			reqEntity.setUid(uieUserInfo.getUid());
			reqEntity.setPage(page);
			reqEntity.setScanname(kw);
			// isLoading is true only for a search started from the search icon.
			LeaveSearchCallback callback = new LeaveSearchCallback(this, this,
					isLoading, trigger);
			LeaveApi.search(reqEntity, hasClassCode, callback);
		}
	}

	/**
	 * 加载教师列表 触发条件:1首次打开 2:下拉刷新 3:上拉
	 */
	private void loadTeachers(int loadType, boolean isLoading) {
		LeaveTeacherReqEntity reqEntity = new LeaveTeacherReqEntity();
		UserInfoEntity uieUserInfo = SmartApplication.userInfo;
		reqEntity.setCcode(classCode);
		reqEntity.setR(uieUserInfo.getRoles());
		reqEntity.setScode(uieUserInfo.getSchoolcode());
		reqEntity.setUid(uieUserInfo.getUid());
		reqEntity.setPage(page);
		LeaveListCallback callback = new LeaveListCallback(this, this,
				isLoading, loadType);
		LeaveApi.list(reqEntity, hasClassCode, callback);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_aks_leave_tea);
		ViewUtils.inject(this);
		setTitle("选择批假人");
		adapter = new LeaveTeacherAdapter(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		checkedIcon = getResources().getDrawable(R.drawable.btn_radib_yes);
		uncheckedIcon = getResources().getDrawable(R.drawable.btn_radib_no);
		sideIconOne = getResources().getDrawable(R.drawable.icon_people);
		sideIconTwo = getResources().getDrawable(R.drawable.icon_info);
		// For role 2 the class code comes from the "classcode" extra; for other roles classCode
		// stays empty.
		if (RoleUtil.currentRole() == 2) {
			hasClassCode = true;
			classCode = getIntent().getStringExtra("classcode");
		}
		// The first load uses trigger 1 with the loading flag on.
		loadTeachers(1, true);
	}

	Drawable checkedIcon = null;
	Drawable uncheckedIcon = null;
	private String teacherUid = "";
	private String teacherName = "";
	private String classCode = "";
	/**
	 * Row data whose chosen flags onItemClick sets.
	 */
	ArrayList<LeaveTeacherReqEntity> entities = new ArrayList<LeaveTeacherReqEntity>();

	/**
	 * Called when a request is skipped, so the list leaves its refresh and load-more states and
	 * shows the current time.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.now());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of the entries and the adapter, so tapping position 3 marks
		// entry 2 as chosen and clears every other entry.
		for (int i = 0; i < entities.size(); i++) {
			if (i == position - 1) {
				entities.get(i).setChoose(true);
			} else {
				entities.get(i).setChoose(false);
			}
		}
		LeaveTeacherReqEntity temp = (LeaveTeacherReqEntity) adapter
				.getItem(position - 1);
		teacherName = temp.getRname();
		teacherUid = temp.getUid();
		adapter.notifyDataSetChanged();
		Intent intent = new Intent();
		Bundle intentBundle = new Bundle();
		intentBundle.putString("teaName", teacherName);
		intentBundle.putString("teaUid", teacherUid);
		intent.putExtras(intentBundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}

/*
 * Lists the classes of the school passed in the "joinSchoolClassEntity" extra and lets the user
 * open one or ask for a new class. onCreate reads the entity, then setupListAdapter binds
 * classNames to a simple list and requests the school's classes through ClassApi with a
 * ClassListCallback.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.api.ClassApi;
import com.smart.school.api.entity.ClassInfoEntity;
import com.smart.school.api.entity.JoinSchoolClassEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.grade.GradeInfoActivity;

import java.util.ArrayList;

/**
 * 加入学校班级
 * 
 */
public class JoinSchoolClassActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private ListView classListView;

	private TextView applyButton;

	ArrayAdapter<String> classAdapter = null;
	private JoinSchoolClassEntity joinEntity;
	/**
	 * Tapping row n opens classInfos.get(n), so classInfos must stay in the same order and size as
	 * the classNames shown in the list.
	 */
	ArrayList<ClassInfoEntity> classInfos = new ArrayList<ClassInfoEntity>();
	ArrayList<String> classNames = new ArrayList<String>();

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, GradeInfoActivity.class);

		Bundle bundle = new Bundle();
		bundle.putSerializable("classInfoEntity", classInfos.get(position));
		intent.putExtras(bundle);

		startActivity(intent);

	}

	private void initViews() {

		classListView = (ListView) findView(R.id.lv_class_list);
		applyButton = (TextView) findView(R.id.tv_apply_new_class);
		applyButton.setOnClickListener(this);

		applyButton.setText("+ 申请新班级");

		classListView.setOnItemClickListener(this);
	}

	private void setupListAdapter() {

		classAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, classNames);
		classListView.setAdapter(classAdapter);

		loadClassList();
	}

	private void loadClassList() {

		ClassApi classApi = new ClassApi();
		// joinEntity must be set before this call; onCreate reads it from the intent before
		// setupListAdapter runs.
		classApi.getClassList(joinEntity.getSchoolcode(),
				new ClassListCallback(this, this, true));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_class);
		joinEntity = (JoinSchoolClassEntity) getIntent().getSerializableExtra(
				"joinSchoolClassEntity");
		setTitle(joinEntity.getSchoolname());
		initViews();
		setupListAdapter();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_apply_new_class:
			// Only users whose getR() is 4 or 8 reach ApplyNewClassActivity; others get a toast
			// and leave through break.
			if (SmartApplication.userInfo.getR() == 4
					|| SmartApplication.userInfo.getR() == 8) {
				Intent intent = new Intent(this, ApplyNewClassActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("joinentity", joinEntity);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				showToast("请联系相关学校教师或管理员建立班级");
				break;
			}
		// The allowed branch has no break, so after starting ApplyNewClassActivity control falls
		// into default and super.onClick also runs.
		default:
			super.onClick(v);
			break;
		}

	}
}

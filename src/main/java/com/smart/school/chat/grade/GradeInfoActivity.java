/*
 * Shows one class's profile, passed in as the "classInfoEntity" extra, and lets the user ask to
 * join it. The join button is refused when the class code equals the user's current class code.
 * Otherwise ValidateMsgActivity is opened with state 1 and request code 100, and an OK result for
 * that code closes this screen as well. The class logo is loaded through BitmapHelper into a
 * fixed-size image.
 */
package com.smart.school.chat.grade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.entity.ClassInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.friend.ValidateMsgActivity;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

/**
 * 班级信息介绍 
 *
 */
public class GradeInfoActivity extends BaseActivity {

	private ImageView logoView;

	private TextView classNameText;
	private TextView classCodeText;
	private TextView classNumText;
	private TextView gradesText;
	private TextView yearText;
	private TextView districtText;
	private TextView schoolNameText;
	private TextView ownerNameText;

	private Button applyButton;

	private ClassInfoEntity classInfo;

	private void initViews() {
		logoView = (ImageView) findView(R.id.logo_img);

		classNameText = (TextView) findView(R.id.class_name);
		classCodeText = (TextView) findView(R.id.class_code);
		classNumText = (TextView) findView(R.id.class_num);
		gradesText = (TextView) findView(R.id.class_grades);
		yearText = (TextView) findView(R.id.class_year);
		applyButton = (Button) findView(R.id.apply_join_button);
		districtText = (TextView) findView(R.id.class_district);
		schoolNameText = (TextView) findView(R.id.class_school_name);
		ownerNameText = (TextView) findView(R.id.class_owner_name);

		classNameText.setText(classInfo.getClassname());
		classCodeText.setText(classInfo.getClasscode());
		gradesText.setText(classInfo.getGrades());
		yearText.setText(classInfo.getYear());

		districtText.setText(classInfo.getDq());
		schoolNameText.setText(classInfo.getSchoolname());
		ownerNameText.setText(classInfo.getRname());

		applyButton.setOnClickListener(this);
		
		// The logo bounds are given in dp and converted to pixels, so the loader is sized to a 100
		// by 68 dp slot at any screen density.
		int size = ToastUtil.dp2px(100.0F);
		int height = ToastUtil.dp2px(68.0F);
		BitmapUtils bitmapUtils = BitmapHelper.createBitmapUtils(size, height);
		BitmapHelper.display(bitmapUtils, logoView, classInfo.getClasslogo());
	}

	private void initData() {
		setTitle("班级资料");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			classInfo = (ClassInfoEntity) bundle
					.getSerializable("classInfoEntity");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100, used by the join button, together with RESULT_OK finishes this
		// screen. Any other result leaves it open.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.apply_join_button:
			// Comparing the user's class code with this class's code blocks a repeat request for a
			// class the user is already in. The toast path returns before ValidateMsgActivity
			// starts.
			if (SmartApplication.userInfo.getClasscode().equals(
					classInfo.getClasscode())) {
				showToast("您当前已在该班级，不需要重复添加");
				return;
			}
			Intent intent = new Intent(this, ValidateMsgActivity.class);
			intent.putExtra("state", 1);
			intent.putExtra("classInfoEntity", classInfo);
			startActivityForResult(intent, 100);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade_manage);
		// initData runs first because initViews reads classInfo for every field it fills.
		initData();
		initViews();
	}
}

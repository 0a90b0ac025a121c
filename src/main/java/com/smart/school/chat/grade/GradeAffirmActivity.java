/*
 * Sends a request to join a class under a chosen role. The class and the validation message arrive
 * as intent extras, and the title-bar action submits. The request carries the user id, the class
 * code, the message and the role label at the picker's selected index, with a progress dialog
 * handed to JoinRequestCallback.
 */
package com.smart.school.chat.grade;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.ClassInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.ToastUtil;

public class GradeAffirmActivity extends BaseActivity {

	private String userId;
	private String[] roles;
	private RolePicker rolePicker;

	private String validateMsg;
	private ClassInfoEntity classInfo;

	private TextView classNameText;
	private TextView classCodeText;

	private void initData() {
		userId = SmartApplication.userInfo.getUid();
		setTitle("选择身份");
		showRightText("发送");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			validateMsg = bundle.getString("validateMsg");
			classInfo = (ClassInfoEntity) bundle
					.getSerializable("classInfoEntity");
		}

		// Role labels are sent as-is. RolePicker's selected index must fall in 0 to 2 to pick one
		// of these three.
		roles = new String[] { "学生", "教师", "家长" };
	}

	private void initViews() {
		rolePicker = new RolePicker(this);
		classNameText = (TextView) findView(R.id.class_name_value);
		classCodeText = (TextView) findView(R.id.class_code_value);
		classNameText.setText(classInfo.getClassname());
		classCodeText.setText(classInfo.getClasscode());
	}

	private void submitApply() {
		// The progress dialog is created before the call so the callback can receive it, and it is
		// shown right after the request is started.
		ProgressDialog proDialog = ToastUtil.createProgressDialog(this, "正在提交申请···");
		FriendApi api = new FriendApi();
		api.applyJoinClass(userId, classInfo.getClasscode(), validateMsg,
				roles[rolePicker.getSelectedIndex()], new JoinRequestCallback(this,
						this, true, proDialog));
		proDialog.show();
	}

	@Override
	protected void onTitleClick() {
		submitApply();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade_affirm);
		// initData must come first, because initViews reads classInfo to fill the class name and
		// code.
		initData();
		initViews();
	}

}

/*
 * Collects a request to open a new class in an existing school. The "joinentity" extra supplies
 * the location and school, and the user fills in class name, head teacher, applicant role, reason
 * and an SMS code. submit checks the fields in order before sending them through
 * ApiClient.applyNewClass, and the code is requested for the logged-in user's mobile. countdown,
 * handler and the two buttons are package-private, so other classes in this package can reach
 * them. onDestroy removes any pending message 1 from the handler.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.school.api.ApiClient;
import com.smart.school.api.entity.JoinSchoolClassEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.DateUtil;

public class ApplyNewClassActivity extends BaseActivity {

	private TextView ruleView;
	private TextView areaView;
	private EditText schoolNameEdit;
	private EditText classNameEdit;
	private EditText teacherEdit;
	private EditText applicantJobEdit;
	private EditText reasonEdit;
	private EditText codeEdit;
	Button sendCodeButton;
	Button submitButton;
	private CheckBox agreeCheck;
	private CompoundButton.OnCheckedChangeListener checkedListener = new ClassCheckListener(this);
	int countdown = 60;
	Handler handler = new CountdownHandler2(this);
	private JoinSchoolClassEntity entity;

	private void initViews() {
		ruleView = (TextView) findView(R.id.rule_view);
		areaView = (TextView) findView(R.id.area_view);
		schoolNameEdit = (EditText) findView(R.id.school_edit);
		classNameEdit = (EditText) findView(R.id.class_edit);
		teacherEdit = (EditText) findView(R.id.teacher_edit);
		applicantJobEdit = (EditText) findView(R.id.applicant_job_edit);
		reasonEdit = (EditText) findView(R.id.reason);
		codeEdit = (EditText) findView(R.id.code_edit);
		sendCodeButton = (Button) findView(R.id.send_code_btn);
		submitButton = (Button) findView(R.id.submit_btn);
		agreeCheck = (CheckBox) findView(R.id.agree_check);
		agreeCheck.setOnCheckedChangeListener(checkedListener);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// entity must be non-null here, since onCreate reads it from the intent before calling
		// initViews. The area text joins province, city and area with single spaces; for example
		// "P", "" and "X" give "P  X".
		areaView.setText(entity.getProvince() + " " + entity.getCity() + " " + entity.getArea());
		schoolNameEdit.setText(entity.getSchoolname());
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then this switch runs.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rule_view:
			Intent ruleIntent = new Intent(this, RuleInfoActivity.class);
			startActivity(ruleIntent);
			break;

		case R.id.send_code_btn:
			sendVerifyCode();
			break;
		case R.id.submit_btn:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		String area = areaView.getText().toString().trim();
		String schoolName = schoolNameEdit.getText().toString().trim();
		String className = classNameEdit.getText().toString().trim();
		String teacherName = teacherEdit.getText().toString().trim();
		String applicantJob = applicantJobEdit.getText().toString().trim();
		String reason = reasonEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();

		// Checks run in form order and stop at the first failure, showing a single centered toast.
		// The head teacher name must also pass DateUtil.isValidName.
		if (TextUtils.isEmpty(area)) {
			showToastCentered("请选择学校所在地");
		} else if (TextUtils.isEmpty(schoolName)) {
			showToastCentered("学校名不能为空");
		} else if (TextUtils.isEmpty(className)) {
			showToastCentered("班级名称不能为空");
		} else if (TextUtils.isEmpty(teacherName)) {
			showToastCentered("班主任姓名不能为空");
		} else if (!DateUtil.isValidName(teacherName)) {
			showToastCentered("班主任姓名格式不正确，应为2-10个汉字组成");
		} else if (TextUtils.isEmpty(applicantJob)) {
			showToastCentered("申请人职务不能为空");
		} else if (TextUtils.isEmpty(reason)) {
			showToastCentered("请输入申请说明");
		} else if (TextUtils.isEmpty(code)) {
			showToastCentered("验证码不能为空");
		} else {
			// The request takes location and school code from the intent entity but uses the
			// school name as edited. Applicant role, reason and code are passed as separate
			// arguments.
			JoinSchoolClassEntity post = new JoinSchoolClassEntity();
			post.setProvince(entity.getProvince());
			post.setCity(entity.getCity());
			post.setArea(entity.getArea());
			post.setSchoolname(schoolName);
			post.setSchoolcode(entity.getSchoolcode());
			post.setcName(className);
			post.setBzr(teacherName);

			// 保存到服务器
			ApiClient client = new ApiClient();
			int isApplyClassroom = 1;
			ClassApplyCallback ajaxCallback = new ClassApplyCallback(this, this, true);
			client.applyNewClass(post, isApplyClassroom, applicantJob, reason, code, ajaxCallback);
		}
	}

	private void sendVerifyCode() {
		// The phone comes from the stored user profile, not from the form. userInfo and its mobile
		// must be non-null, since trim is called on it directly. Type 4 is sent with the request.
		String phone = SmartApplication.userInfo.getMobile().trim();
		if (TextUtils.isEmpty(phone)) {
			showToast("手机号获取失败");
		} else {
			ApiClient client = new ApiClient();
			int type = 4;
			VerifyCodeCallback2 ajaxCallback = new VerifyCodeCallback2(this, this, true);
			client.sendVerifyCode(phone, type, ajaxCallback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_new_class_activity);

		entity = (JoinSchoolClassEntity) getIntent().getSerializableExtra("joinentity");

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1);
	}
}

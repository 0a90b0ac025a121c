/*
 * Collects an application to open a new school: level, region, name, address, principal,
 * applicant, and a phone checked by an SMS code. CityLoader delivers the region list to
 * cityLoadListener. provinces, areaDialog, the three region codes and levelIndex are
 * package-private and never reassigned in this class, so other classes in the package, such as its
 * listeners, set them. Tapping the area view opens the picker only once provinces is non-null.
 * submit checks every field in order and sends an ApplyNewSchoolEntity through
 * ApiClient.applyNewSchool, and verification codes go to the applicant phone field's number.
 */
package com.smart.school;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.smart.school.api.ApiClient;
import com.smart.school.api.entity.ApplyNewSchoolEntity;
import com.smart.school.chat.entity.Province;
import com.smart.school.util.AreaListener;
import com.smart.school.util.AreaPicker;
import com.smart.school.util.CityLoadListener;
import com.smart.school.util.CityLoader;
import com.smart.school.util.DateUtil;

/**
 * 申请新开校园
 */
public class ApplyNewSchool extends BaseActivity {
	TextView provinceView;
	private TextView ruleView;
	private RadioGroup levelGroup;
	private EditText schoolNameEdit;
	private EditText addressEdit;
	private EditText principalNameEdit;
	private EditText principalPhoneEdit;
	private EditText applicantNameEdit;
	private EditText dutyEdit;
	private EditText reasonEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	Button sendCodeButton;
	Button submitButton;
	private CheckBox agreeCheck;
	AreaPicker areaPicker;
	/**
	 * These start empty and are sent as-is in submit. submit checks only the displayed
	 * provinceView text, not these codes.
	 */
	String provinceCode = "";
	String cityCode = "";
	String areaCode = "";
	Dialog areaDialog;
	/**
	 * -1 means no level is chosen and blocks submit. A chosen value is sent as its decimal text;
	 * for example, 2 becomes "2".
	 */
	int levelIndex = -1;
	Province[] provinces;
	private CityLoadListener cityLoadListener = new CityListener(this);
	AreaListener areaListener = new AreaLoadListener(this);
	private CompoundButton.OnCheckedChangeListener agreeListener = new AgreeCheckListener(this);
	private RadioGroup.OnCheckedChangeListener levelListener = new LevelChangeListener(this);
	int countdown = 60;
	Handler handler = new SchoolCountdownHandler(this);

	private void initViews() {
		ruleView = (TextView) findView(R.id.rule_view);
		provinceView = (TextView) findView(R.id.area_view);
		levelGroup = (RadioGroup) findView(R.id.level_group);
		schoolNameEdit = (EditText) findView(R.id.school_edit);
		addressEdit = (EditText) findView(R.id.address_edit);
		principalNameEdit = (EditText) findView(R.id.principal_name_edit);
		principalPhoneEdit = (EditText) findView(R.id.principal_phone_edit);
		applicantNameEdit = (EditText) findView(R.id.applicant_name_edit);
		dutyEdit = (EditText) findView(R.id.applicant_job_edit);
		reasonEdit = (EditText) findView(R.id.reason);
		phoneEdit = (EditText) findView(R.id.phone_edit);
		codeEdit = (EditText) findView(R.id.code_edit);
		sendCodeButton = (Button) findView(R.id.send_code_btn);
		submitButton = (Button) findView(R.id.submit_btn);
		agreeCheck = (CheckBox) findView(R.id.agree_check);

		levelGroup.setOnCheckedChangeListener(levelListener);

		agreeCheck.setOnCheckedChangeListener(agreeListener);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		provinceView.setOnClickListener(this);
		ruleView.setOnClickListener(this);

		// The loaded list reaches cityLoadListener. Until provinces is set, tapping the area view
		// shows a wait toast instead of the dialog.
		CityLoader cityLoader = new CityLoader(this);
		cityLoader.load(cityLoadListener);

		areaPicker = AreaPicker.create(this, "地区");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.area_view:
			if (null != provinces) {
				// areaDialog must be set whenever provinces is non-null, since show() is called on
				// it without a null check.
				areaDialog.show();
			} else {
				showToast("正在加载城市信息，请稍后几秒再选择");
			}
			break;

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
		String province = provinceView.getText().toString().trim();
		String schoolName = schoolNameEdit.getText().toString().trim();
		String address = addressEdit.getText().toString().trim();
		String principalName = principalNameEdit.getText().toString().trim();
		String phone = principalPhoneEdit.getText().toString().trim();
		String applicant = applicantNameEdit.getText().toString().trim();
		String duty = dutyEdit.getText().toString().trim();
		String reason = reasonEdit.getText().toString().trim();
		String mobile = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();

		// Validation runs top to bottom and stops at the first failing field with one centered
		// toast. The principal name uses DateUtil.isValidName, and both phone numbers use
		// DateUtil.isValidPhone.
		if (levelIndex == -1) {
			showToastCentered("请选择学段");
		} else if (TextUtils.isEmpty(province)) {
			showToastCentered("请选择学校所在地");
		} else if (TextUtils.isEmpty(schoolName)) {
			showToastCentered("学校名不能为空");
		} else if (TextUtils.isEmpty(address)) {
			showToastCentered("学校地址地址不能为空");
		} else if (TextUtils.isEmpty(principalName)) {
			showToastCentered("校长姓名不能为空");
		} else if (!DateUtil.isValidName(principalName)) {
			showToastCentered("校长姓名格式不正确，应为2-10个汉字或字符组成");
		} else if (TextUtils.isEmpty(phone)) {
			showToastCentered("校长手机不能为空");
		} else if (!DateUtil.isValidPhone(phone)) {
			showToastCentered("校长手机格式不正确");
		} else if (TextUtils.isEmpty(applicant)) {
			showToastCentered("申请人姓名不能为空");
		} else if (TextUtils.isEmpty(duty)) {
			showToastCentered("申请人职务不能为空");
		} else if (TextUtils.isEmpty(reason)) {
			showToastCentered("请输入申请说明");
		} else if (TextUtils.isEmpty(mobile)) {
			showToastCentered("手机号码不能为空");
		} else if (!DateUtil.isValidPhone(mobile)) {
			showToastCentered("申请人手机格式不正确");
		} else if (TextUtils.isEmpty(code)) {
			showToastCentered("验证码不能为空");
		} else {
			// levelIndex goes in as text, and the region goes in as the stored codes rather than
			// the displayed name. The principal's phone and the applicant's mobile are separate
			// fields.
			ApplyNewSchoolEntity entity = new ApplyNewSchoolEntity();
			entity.setXd(levelIndex + "");
			entity.setP(provinceCode);
			entity.setC(cityCode);
			entity.setA(areaCode);
			entity.setSname(schoolName);
			entity.setAddress(address);
			entity.setPname(principalName);
			entity.setPphone(phone);
			entity.setSqname(applicant);
			entity.setDuty(duty);
			entity.setSm(reason);
			entity.setSjh(mobile);
			entity.setChkm(code);
			ApiClient client = new ApiClient();
			SchoolApplyCallback ajaxCallback = new SchoolApplyCallback(this, this, true);
			client.applyNewSchool(entity, ajaxCallback);
		}
	}

	private void sendVerifyCode() {
		// Unlike submit, this reads the applicant phone field without trimming. An invalid number
		// clears the field so the user types it again.
		String phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号码");
		} else if (!DateUtil.isValidPhone(phone)) {
			showToast("号码格式不正确，请重新填写");
			phoneEdit.setText("");
		} else {
			// 验证验证码的类型是3，4
			ApiClient client = new ApiClient();
			int type = 3;
			SchoolVerifyCallback ajaxCallback = new SchoolVerifyCallback(this, this, true);
			client.sendVerifyCode(phone, type, ajaxCallback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_new_school_activity);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1);
	}
}

/*
 * A registration form. bindViews wires the click and checked listeners and starts CityLoader with
 * RegisterCityLoadListener. The radio groups set identityType, which stays -1 until a choice is
 * made, and gender, which defaults to 1. submitRegistration checks the fields in a fixed order and
 * shows the first failing message; only when every check passes does it call RegisterApi.register.
 * provinces, areaDialog, province, city, school, countdownSeconds and the buttons are package
 * fields that helper listeners and handlers use through this activity.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.smart.school.api.LoginApi;
import com.smart.school.api.RegisterApi;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.entity.Province;
import com.smart.school.util.AreaListener;
import com.smart.school.util.AreaPicker;
import com.smart.school.util.CityLoadListener;
import com.smart.school.util.CityLoader;
import com.smart.school.util.DateUtil;
import com.smart.school.util.ToastUtil;

import java.util.Calendar;

/**
 * 注册账号
 * 
 */
@SuppressLint("ResourceAsColor")
public class RegisterActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup identityGroup;
	private EditText nameInput;
	private EditText phoneInput;
	Button codeButton;
	Button submitButton;
	TextView birthdayView;
	TextView addressView;
	private EditText confirmInput;
	private RadioGroup genderGroup;
	private EditText codeInput;
	private EditText passwordInput;
	private CheckBox agreeCheckBox;
	// 省份
	Province[] provinces;
	/**
	 * Sent to register exactly as held, so these stay empty strings if no area is ever picked.
	 */
	String province = "";
	String city = "";
	String school = "";
	// 地区选择器
	AreaPicker areaPicker;
	Dialog areaDialog;
	// 城市加载监听器
	private CityLoadListener authListener = new RegisterCityLoadListener(this);
	// 地区选择监听器
	AreaListener pickerListener = new RegisterAreaListener(this);
	// 倒计时
	int countdownSeconds = 60;
	// 倒计时的handler
	Handler timerHandler = new CountdownHandler(this);

	// 登录
	final void checkAccount(String phone, String name) {
		LoginApi engine = new LoginApi();
		// LoginCallback is also given the phone and name.
		engine.request(phone, name, SmartApplication.deviceToken,
				new LoginCallback(this, this, true, phone, name));
	}

	// 初始化界面
	private void bindViews() {
		identityGroup = (RadioGroup) findView(R.id.radioGroup_identity);
		genderGroup = (RadioGroup) findView(R.id.radioGroup_gender);

		nameInput = (EditText) findView(R.id.editText_real_name);
		birthdayView = (TextView) findView(R.id.textView_birthday);
		passwordInput = (EditText) findView(R.id.editText_password);
		confirmInput = (EditText) findView(R.id.editText_confirm_password);
		addressView = (TextView) findView(R.id.textView_address);
		phoneInput = (EditText) findView(R.id.editText_phone);
		codeInput = (EditText) findView(R.id.editText_sms_code);

		agreeCheckBox = (CheckBox) findView(R.id.checkBox_agree);

		submitButton = (Button) findView(R.id.button_submit);
		codeButton = (Button) findView(R.id.button_send_sms_code);

		findView(R.id.imageButton_qq_login).setOnClickListener(this);
		findView(R.id.imageButton_rule_info).setOnClickListener(this);
		submitButton.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		addressView.setOnClickListener(this);

		identityGroup.setOnCheckedChangeListener(this);
		genderGroup.setOnCheckedChangeListener(this);

		codeButton.setOnClickListener(this);

		agreeCheckBox
				.setOnCheckedChangeListener(new AgreeCheckedChangeListener(this));
		// City loading starts while the views are bound; until it finishes, the address picker is
		// refused.
		new CityLoader(this).load(authListener);
		areaPicker = AreaPicker.create(this, "地区");
	}

	// 确认注册信息
	private void submitRegistration() {
		String name = nameInput.getText().toString().trim();
		String birthday = birthdayView.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String passwordRepeat = confirmInput.getText().toString().trim();
		String address = addressView.getText().toString().trim();
		String phone = phoneInput.getText().toString().trim();
		String smsCode = codeInput.getText().toString().trim();

		// Checks run in this order, and only the first failure is reported. For example, "abc12"
		// with a different repeat reports the mismatch; the same "abc12" typed twice passes that
		// check and then fails the length check, because 5 < 6.
		if (identityType == -1) {
			showToast("请选择您真实的身份");
		} else if ("".equals(name)) {
			showToast("请填写真实姓名");
		} else if (!DateUtil.isChineseName(name)) {
			showToastCentered("校长姓名格式不正确，应为2-10个汉字组成");
		}
		else if ("".equals(birthday)) {
			showToast("请选择生日");
		} else if ("".equals(password)) {
			showToast("请输入密码");
		} else if ("".equals(passwordRepeat)) {
			showToast("请确认密码");
		} else if ("".equals(address)) {
			showToast("请选择地址");
		} else if ("".equals(phone)) {
			showToast("请输入手机号");
		} else if ("".equals(smsCode)) {
			showToast("请输入验证码");
		} else if (!password.equals(passwordRepeat)) {
			showToast("两次输入的密码不同，请重新输入");
			// The repeat box is cleared and made focusable again, but focus is not requested.
			confirmInput.setText("");

			confirmInput.setFocusable(true);
			confirmInput.setFocusableInTouchMode(true);
		}
		else if (password.length()<6){
			showToast("密码长度最少6位");
		}
		else if (!agreeCheckBox.isChecked()) {
			showToast("请勾选服务条款");
		} else {
			RegisterApi engine = new RegisterApi();
			// The ints are turned into strings, so a female parent sends gender "2" and identity
			// "4".
			engine.register(name, password, gender + "", birthday, province, city,
					school, identityType + "", phone, smsCode,
					new RegisterCallback(this, this, true, password));
		}
	}

	// 发送短信验证码
	private void sendSmsCode() {
		// Unlike submitRegistration, this value is not trimmed, so the phone is checked exactly as
		// typed.
		String phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号码");
		} else if (!DateUtil.isPhoneNumber(phone)) {
			showToast("号码格式不正确，请重新填写");
			phoneInput.setText("");
		} else {
			RegisterApi engine = new RegisterApi();
			engine.sendSmsCode(phone, 1, new SmsCodeCallback(this, this, true));
		}
	}

	// 获取当前年份
	private int getCurrentYear() {
		Calendar calendar = Calendar.getInstance();
		// Field number 1 is Calendar.YEAR.
		return calendar.get(1);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK){
			switch (requestCode) {
		       case 2:
		    	   Uri _uri=data.getData();
					Cursor cursor = getContentResolver().query(_uri,  null, null, null, null);  
					 cursor.moveToFirst();
					 cursor.getString(1);
				break;
			default:
				break;
			}
		}
		// The superclass receives every result, whatever its code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 身份类型
	private int identityType = -1;

	// 选择身份、性别
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		// 选择身份
		case R.id.radioGroup_identity:
			// The identity codes are principal 1, teacher 2 and parent 4; any other id leaves the
			// previous value in place.
			switch (checkedId) {
			case R.id.radioButton_principal:
				identityType = 1;
				break;
			case R.id.radioButton_parent:
				identityType = 4;
				break;
			case R.id.radioButton_teacher:
				identityType = 2;
				break;
			default:
				break;
			}
			break;
			// 选择性别
		case R.id.radioGroup_gender:
			switch (checkedId) {
			case R.id.radioButton_male:
				gender = 1;
				break;
			case R.id.radioButton_female:
				gender = 2;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * This defaults to 1, the same value as male, so a form with no gender chosen sends "1".
	 */
	private int gender = 1;

	public void onClick(View view) {
		// BaseActivity sees every click first, and then this switch handles the ids it knows.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.imageButton_rule_info:
			startActivity(new Intent(this, RuleInfoActivity.class));
			break;
		case R.id.button_send_sms_code:
			sendSmsCode();
			break;
		case R.id.textView_birthday:
			// The birthday range runs from 80 years before the current year up to the current
			// year, and the result goes to pickerHandler.
			AreaPicker.create(this, "日期").showDatePicker(view, getCurrentYear() - 80,
					getCurrentYear(), pickerHandler);
			break;
		case R.id.textView_address:
			if (provinces == null) {
				showToast("正在加载城市信息，请稍后几秒再选择");
				// The method returns before the switch ends, so the address dialog stays closed
				// until provinces is set.
				return;
			}

			areaDialog.show();
			break;
		case R.id.button_submit:
			submitRegistration();
			break;
		case R.id.imageButton_qq_login:
			ToastUtil.show(this, getString(R.string.mob_qq));
			break;
		default:
			break;
		}
	}

	private Handler pickerHandler = new BirthdayPickerHandler(this);

	// 创建界面初始化view
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		setTitle("免费注册");
		bindViews();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Dropping the pending what=1 messages keeps timerHandler from delivering them after the
		// activity is gone.
		timerHandler.removeMessages(1);
	}
}

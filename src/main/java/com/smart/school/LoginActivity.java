/*
 * Login screen: prefills the saved account, sends the typed credentials with the push device token
 * to LoginApi, and links to registration, school application and password recovery.
 * PerformLoginCallback handles the login answer and receives this activity, as do LoginHandler,
 * the two text watchers and GuidePopupCallback. Registration is started for a result, and a
 * successful return goes straight to FirstActivity.
 */
package com.smart.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.school.api.LoginApi;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.DateUtil;
import com.smart.school.util.RoleUtil;
import com.smart.school.util.ToastUtil;
import com.smart.school.view.GuidePopup;
import com.umeng.message.PushAgent;

/**
 * 登录页面
 * 
 */
public class LoginActivity extends BaseActivity {


	EditText accountInput; // 账号

	EditText passwordInput; // 密码

	CheckBox rememberCheckBox; // 记住密码

	private TextView footerText; // 页脚

	private TextView applySchoolLink;

	View accountDivider; // 账号的下划线

	View passwordDivider; // 密码的下划线

	Handler loginHandler = new LoginHandler(this);

	private FrameLayout popupContainer;

	String launchActivityName = "";

	/**
	 * 执行登录
	 * 
	 * @param userid
	 *            用户ID
	 * @param pwd
	 *            密码
	 */
	private void performLogin(String userid, String pwd) {
		LoginApi loginApi = new LoginApi();
		loginApi.login(userid, pwd, SmartApplication.deviceToken,
				new PerformLoginCallback(this, this, true, userid, pwd));
	}

	/**
	 * 初始化视图元素
	 */
	private void initViews() {
		PushAgent pushAgent = PushAgent.getInstance(this);
		// When no device token is held yet, the push agent's registration id becomes the token in
		// memory and is saved, so login requests carry it.
		if ("".equals(SmartApplication.deviceToken)) {
			SmartApplication.deviceToken = pushAgent.getRegistrationId();
			RoleUtil.getInstance(this).saveDeviceToken(pushAgent.getRegistrationId());
		}
		popupContainer = (FrameLayout) findView(R.id.framelayput_guide_container);
		showGuidePopup();
		accountInput = (EditText) findView(R.id.et_username_input);
		accountInput.setText("1234567890");

		passwordInput = (EditText) findView(R.id.et_password_input);
		applySchoolLink = (TextView) findView(R.id.tv_apply_school_id);
		passwordDivider = findView(R.id.view_divider_two);
		accountDivider = findView(R.id.view_divider_one);

		rememberCheckBox = (CheckBox) findView(R.id.cb_remember_check);

		RoleUtil roleUtil = RoleUtil.getInstance(this);
		// getAccount() supplies the saved account at index 0 and the password at index 1; both
		// fields are filled from it.
		accountInput.setText(roleUtil.getAccount()[0]);
		passwordInput.setText(roleUtil.getAccount()[1]);

		// A non-empty saved value colors that field's underline red1 from the start.
		if (!TextUtils.isEmpty(roleUtil.getAccount()[0])) {
			accountDivider
					.setBackgroundColor(getResources().getColor(R.color.red1));
		}

		if (!TextUtils.isEmpty(roleUtil.getAccount()[1])) {
			passwordDivider
					.setBackgroundColor(getResources().getColor(R.color.red1));
		}

		rememberCheckBox.setChecked(roleUtil.isRememberPassword());

		footerText = (TextView) findViewById(R.id.tv_login_footer);
		footerText.setText(ToastUtil.getFooterText(this));

		View loginButton = findView(R.id.tv_login_button);// 登录按钮

		View forgetPwButton = findView(R.id.tv_forget_password_id);// 忘记密码

		loginButton.setOnClickListener(this);
		forgetPwButton.setOnClickListener(this);

		applySchoolLink.setOnClickListener(this);

		showProgress(false);

		findView(R.id.tv_register).setOnClickListener(this);

		accountInput.addTextChangedListener(new AccountTextWatcher(this));

		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
	}

	private void showGuidePopup() {
		// The guide popup is built only when RoleUtil says to show it, and it draws into
		// popupContainer, which is looked up first.
		if (RoleUtil.getInstance(getApplicationContext()).isShowGuide()) {
			new GuidePopup(this, popupContainer,
					new GuidePopupCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101 && resultCode == RESULT_OK) {
			Intent intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		launchActivityName = getIntent().getStringExtra("activityName");
		

		initViews();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_login_button:
			// Both values are trimmed, and login only goes out when neither is empty afterwards,
			// so input of only spaces counts as missing.
			String userid = accountInput.getText().toString().trim();
			String pwd = passwordInput.getText().toString().trim();
			if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(pwd)) {
				performLogin(userid, pwd);
			} else {
				showToast("请将账号或密码填写完整");
			}
			break;

		case R.id.tv_apply_school_id:
			Intent applyIntent = new Intent(this, ApplyNewSchool.class);
			startActivity(applyIntent);
			break;

		case R.id.tv_forget_password_id:
			Intent fpwintent = new Intent(this, FindPassWordActivity.class);
			startActivity(fpwintent);
			break;
		case R.id.tv_register:
			Intent registerIntent = new Intent(this, RegisterActivity.class);
			// Request code 101 ties the register screen to onActivityResult, where RESULT_OK opens
			// FirstActivity and closes this screen.
			startActivityForResult(registerIntent, 101);
			break;
		}

	}

	@Override
	// 监听back键按下事件
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Only the first back press is consumed by DateUtil.handleBackKey; repeats from a held key
		// fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			DateUtil.handleBackKey(this);
			return true; 
		} 
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Resets a forgotten password in two steps on one screen. First the phone number and SMS code are
 * verified, then the new password is submitted. isResetStep decides which step the next button
 * performs, and it starts false, so the first tap verifies. The phone number typed in the first
 * step is read again when the password is reset.
 */
package com.smart.school;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.smart.school.api.ApiClient;
import com.smart.school.api.PhoneAccountApi;
import com.smart.school.util.DateUtil;

/**
 * 找回密码
 */
public class FindPassWordActivity extends BaseActivity {

	private EditText phoneInput;
	private EditText codeInput;

	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	
	Button sendCodeButton;
	Button nextButton;

	LinearLayout phoneLayout;
	LinearLayout codeLayout;
	LinearLayout passwordLayout;
	LinearLayout confirmLayout;

	/**
	 * Starts at 60.
	 */
	int countdown = 60;
	
	private void sendCode() {
		// Unlike the other steps, the phone number is not trimmed here before the format check.
		String phone = phoneInput.getText().toString();
		if(TextUtils.isEmpty(phone)){
			showToast("请填写手机号码");
		}else if(!DateUtil.isMobileNumber(phone)){
		    showToast("号码格式不正确，请重新输入");
		}else{
			new ApiClient().sendCode(phone, 2, new SendCodeCallback2(this, this, true));
		}
	}
	
	/**
	 * 验证手机号和验证码
	 */
	private void verifyAndNext() {
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		// Both fields must be non-empty before the format check.
		if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)){
			if(!DateUtil.isMobileNumber(phone)){
				showToast("手机格式不正确，请重新输入");
			}else {
				new PhoneAccountApi().verifyCode(phone, code, new VerifyCodeCallback(this, this, true));
			}
		}else{
			showToast("请将手机号或验证码填写完整");
		}
	}
	/**
	 * 重设密码
	 */
	private void resetPassword(){
		String phone = phoneInput.getText().toString().trim();
		String pass = newPasswordInput.getText().toString().trim();
		String confirm = confirmPasswordInput.getText().toString().trim();
		if(!TextUtils.isEmpty(pass) && !TextUtils.isEmpty(confirm)){
			// The length check comes before the match check, so "12345" typed twice is rejected
			// for length.
			if(pass.length()<6){
				showToast("密码长度最少6位");
			}else if(!pass.equals(confirm)){
				showToast("两次密码输入不一致，请重新输入");
			}else{
				// The phone number is read again from the input, so it should still hold the
				// verified number. The new password also goes to the callback.
				new PhoneAccountApi().resetPassword(phone, pass, new ResetPasswordCallback(this, this, true, pass));
			}
		}else{
			showToast("请将密码填写完整");
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.register_send_code:
			sendCode();
			break;
			
		case R.id.register_step_one:
			// This is false until the reset step begins, so the same button verifies first and
			// resets afterward.
			if(isResetStep){
				resetPassword();
			}else{
				verifyAndNext();
			}
			break;
		}
		// The base class sees every click, after this switch has run.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pass_word);
		setTitle("找回密码");
		phoneInput = (EditText) findView(R.id.register_phone_input);
		codeInput = (EditText) findView(R.id.register_code_input);
		sendCodeButton = (Button) findView(R.id.register_send_code);
		nextButton = (Button) findView(R.id.register_step_one);
		newPasswordInput = (EditText) findView(R.id.register_password_input);
		confirmPasswordInput = (EditText) findView(R.id.register_password_confirm_input);
		phoneLayout = (LinearLayout) findView(R.id.register_phone_layout);
		codeLayout = (LinearLayout) findView(R.id.register_code_layout);
		passwordLayout = (LinearLayout) findView(R.id.register_password_layout);
		confirmLayout = (LinearLayout) findView(R.id.register_password_confirm_layout);
		sendCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

	}
	
	Handler countdownHandler = new CountdownHandler(this);
	boolean isResetStep = false;

}

/*
 * Password reset screen. The button with id btncancel submits: it checks that both fields are
 * filled and match, then sends the new password through ChangePasswordApi. Success shows a toast
 * and closes the screen; failure shows a toast and keeps the entries for another try.
 */
package com.smart.school;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.school.api.ChangePasswordApi;
import com.smart.school.util.ToastUtil;

public class UpdatePassWordActivity extends BaseActivity {

	private EditText pwdEdit,confirmEdit;
	private Button submitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		setTitle("重置密码");
		pwdEdit = (EditText) findView(R.id.etpwd);
		confirmEdit = (EditText) findView(R.id.etcpwd);
		submitButton = (Button) findView(R.id.btncancel);
		
		submitButton.setOnClickListener(this);
	}

	private void submit(String pwd) {
		ChangePasswordApi changePWA = new ChangePasswordApi();
		changePWA.changePassword(pwd, new BaseHandler<Object>(this, true) {

			@Override
            public void onSuccess(int statusCode, Object data, byte[] rawData) {
	   		ToastUtil.show(getApplicationContext(), "更新成功");
	   		// The screen closes only on success.
	   		finish();
            }

			@Override
            public void onFailure(int statusCode, byte[] rawData, Throwable error) {
	   		Toast.makeText(getApplicationContext(), "更新失败",
	   				Toast.LENGTH_SHORT).show();
            }
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btncancel:
			// Emptiness is checked before equality, so two empty fields get the fill-in prompt
			// rather than counting as a match. Example: "abc" and "abd" are both filled but
			// differ, so the mismatch toast shows and no request is sent.
			if (TextUtils.isEmpty(pwdEdit.getText().toString())
					|| TextUtils.isEmpty(confirmEdit.getText().toString())) 
			{
				ToastUtil.show(getApplicationContext(), "请输入密码或确认密码");
				return;
			} 
			else
			{
				if(confirmEdit.getText().toString().equals(pwdEdit.getText().toString()))
				{
					submit(pwdEdit.getText().toString());
				}else{
					ToastUtil.show(getApplicationContext(), "两次输入密码不一致");
				}
				
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}
}

/*
 * Collects feedback text and a contact number and submits them through FeedbackApi. It submits
 * only when both fields are filled and the contact is a mobile or landline number.
 */
package com.smart.school;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.smart.school.api.FeedbackApi;
import com.smart.school.util.ToastUtil;

public class FeedBackActivity extends BaseActivity{

	private EditText contentInput;
	private EditText contactInput;
	private void initView() {
		findView(R.id.feedback_btn).setOnClickListener(this);
		contentInput = (EditText) findView(R.id.feedback_content);
		contactInput = (EditText) findView(R.id.feedback_contact);
	}

	private void submitFeedback() {
		// The content is sent as typed; only the contact is trimmed.
		String content = contentInput.getText().toString();
		String contact = contactInput.getText().toString().trim();
		new FeedbackApi().submit(content, contact, new FeedbackCallback(this, this, true));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.feedback_btn:
			// Checks run in order: empty content, then empty contact, then the number format. Only
			// the first failing check shows a toast.
			if(TextUtils.isEmpty(contentInput.getText())){
				showToast("请输入意见内容");
			}else if(TextUtils.isEmpty(contactInput.getText())){
				showToast("请输入联系方式");
			}else if(ToastUtil.isMobileNumber(contactInput.getText().toString().trim())||ToastUtil.isPhoneNumber(contactInput.getText().toString().trim())){
				submitFeedback();
			}else{
				showToast("电话格式输入不正确");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
	}
	
}

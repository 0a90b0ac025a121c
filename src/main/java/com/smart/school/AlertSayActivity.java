/*
 * Lets the user write a text post and publish it from the title bar's right text, refusing empty
 * content. SayTextWatcher watches the edit field, and countView is package-private so other
 * classes in this package can reach it.
 */
package com.smart.school;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.school.api.FriendApi;
import com.smart.school.application.SmartApplication;

public class AlertSayActivity extends BaseActivity {
	private EditText contentEdit;
	TextView countView;

	private TextWatcher textWatcher = new SayTextWatcher(this);

	private void initTitle() {
		setTitle("说说");
		showRightText("发布");
	}

	private void findViews() {
		contentEdit = (EditText) findView(R.id.say_content_edit);
		contentEdit.addTextChangedListener(textWatcher);
		countView = (TextView) findView(R.id.count_view);
	}

	@Override
	protected void onRightTextClick() {
		// Empty text only shows a toast. Otherwise the content goes to publishSay under the
		// current SmartApplication.uid, and the callback also receives the content.
		if (TextUtils.isEmpty(contentEdit.getText())) {
			showToast("说说不能为空");
		} else {
			sendSay(contentEdit.getText().toString());
		}
	}

	private void sendSay(String content) {
		FriendApi friendApi = new FriendApi();
		SaySendCallback ajaxCallback = new SaySendCallback(this, this, true, content);
		friendApi.publishSay(SmartApplication.uid, content, ajaxCallback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.say_activity);
		initTitle();
		findViews();
	}
}

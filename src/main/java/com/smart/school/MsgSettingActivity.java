/*
 * Shows the message settings layout under its title; setupContent adds nothing further to the
 * view.
 */
package com.smart.school;

import android.os.Bundle;

/**
 * 消息设置
 * 
 */
public class MsgSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_setting);
		setPageTitle();
		setupContent();
	}

	private void setupContent() {

	}

	private void setPageTitle() {
		setTitle("消息设置");
	}

}

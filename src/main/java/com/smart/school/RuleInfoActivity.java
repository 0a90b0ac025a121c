/*
 * Shows the registration rules: onCreate binds ruleText first and then starts RuleLoadTask with
 * this activity.
 */
package com.smart.school;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 注册规则
 */
public class RuleInfoActivity extends BaseActivity {
	// 规则
	TextView ruleText;

	private void loadRules() {
		// The task takes no arguments, so it is run with an empty Void array.
		new RuleLoadTask(this).execute(new Void[0]);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_rules);
		ruleText = (TextView) findView(R.id.textView_register_rules);
		loadRules();

	}
}

/*
 * Screen where the signed-in user picks a class and course as a teacher, or a child as a parent.
 * initData reads the "identity" extra and picks a teacher or parent RoleAdapter from the user's
 * role. initViews then hands that adapter the handler and the two text views, so initData must run
 * first. Taps on the two texts go to the adapter, and confirm sends message 3 to the handler once
 * a class has been chosen.
 */
package com.smart.school;

import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.smart.school.adapter.ParentRoleAdapter;
import com.smart.school.adapter.TeacherRoleAdapter;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.DateUtil;

/**
 * 选择身份界面
 * 
 */
public class ChooseRoleActivity extends BaseActivity {

	private TextView teacherText;
	private TextView parentText;
	private Button confirmButton;
	/**
	 * Null or empty when the screen opens without the "identity" extra; the value "identity"
	 * changes how back works.
	 */
	private String identity = "";

	SwipeRefreshLayout refreshLayout;
	Handler handler = new RoleHandler(this);

	private void initData() {
		identity = getIntent().getStringExtra("identity");
		// 4-教师；2-家长 (UserInfoEntity.ROLE_TEACHER, ROLE_PARENT)
		setTitle("选择身份");
		// Without an identity a "设置" left text is shown; otherwise the left button is hidden.
		if (identity == null || "".equals(identity)) {
			showLeftText("设置");
		} else {
			setLeftVisible(false);
		}

		// Role 4 gets the teacher adapter and role 2 gets the parent adapter.
		if (SmartApplication.userInfo.getRoles() == 4) {
			roleAdapter = new TeacherRoleAdapter(this);
		} else if (SmartApplication.userInfo.getRoles() == 2) {
			roleAdapter = new ParentRoleAdapter(this);
		}

	}

	private void initViews() {

		teacherText = (TextView) findView(R.id.teacher);
		parentText = (TextView) findView(R.id.parent);
		confirmButton = (Button) findView(R.id.confirm);

		teacherText.setOnClickListener(this);
		parentText.setOnClickListener(this);

		confirmButton.setOnClickListener(this);

		roleAdapter.setHandler(handler);
		roleAdapter.bindViews(teacherText, parentText);

		refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_role_refresh);
		refreshLayout.setOnRefreshListener(new RoleRefreshListener(this));
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
	}

	RoleAdapter roleAdapter;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.teacher:
			roleAdapter.onTeacherClick();
			break;
		case R.id.parent:
			roleAdapter.onParentClick(v);
			break;
		case R.id.confirm:
			// If the teacher text still holds its prompt, no class was picked, so confirming is
			// refused.
			if ("请选择一个您所授课的班级".equals(teacherText.getText().toString())) {
				showToast("请选择您所授课班级以及课程");
			} else {
				handler.sendEmptyMessage(3);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_role);
		initData();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of the back key is handled here. With identity "identity",
		// DateUtil.goBack runs and the key is consumed; otherwise the activity finishes and the
		// event still reaches super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!TextUtils.isEmpty(identity) && identity.equals("identity")) {
				DateUtil.goBack(ChooseRoleActivity.this);
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}

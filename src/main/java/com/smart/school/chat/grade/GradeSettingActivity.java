/*
 * Shows a joined class's details, passed in as "gradeEntity", with entries to its member list,
 * class web page and chat history, plus a message-clearing action. Taps start GradeMemberActivity,
 * ClassWebActivity or ChatHistoryActivity with the class details, or clear stored messages for the
 * class code through BlockHelper. finish sets the result code to RESULT_CANCELED and attaches
 * ConversationActivity's clear intent only if the clearing entry was tapped.
 */
package com.smart.school.chat.grade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.ClassWebActivity;
import com.smart.school.R;
import com.smart.school.api.entity.ClassChooseEntity;
import com.smart.school.chat.ChatHistoryActivity;
import com.smart.school.chat.ConversationActivity;
import com.smart.school.chat.friend.BlockHelper;

/**
 * 班级信息设置
 *
 */
public class GradeSettingActivity extends BaseActivity {

	private TextView classNameText;
	private TextView classCodeText;
	private TextView classNumText;
	private TextView gradesText;
	private TextView nianfenText;

	private TextView messageEntry;
	private TextView memberEntry;
	private TextView webEntry;
	private TextView historyEntry;

	private ClassChooseEntity grade;
	private BlockHelper classChatManager;

	/**
	 * Nothing in this class changes resultCode, so the caller can tell the cases apart only by
	 * whether the clear intent is attached.
	 */
	private int resultCode = Activity.RESULT_CANCELED;
	/**
	 * Set once messages are cleared through messageEntry, and read in finish.
	 */
	private boolean hasSentMessage = false;

	private void initViews() {
		classNameText = (TextView) findView(R.id.class_name);
		classNumText = (TextView) findView(R.id.class_num);
		classCodeText = (TextView) findView(R.id.class_code);
		gradesText = (TextView) findView(R.id.class_grades);
		nianfenText = (TextView) findView(R.id.class_year);

		messageEntry = (TextView) findView(R.id.message_entry);
		memberEntry = (TextView) findView(R.id.class_member_entry);
		webEntry = (TextView) findView(R.id.class_web_entry);
		historyEntry = (TextView) findView(R.id.chat_history_entry);

		memberEntry.setOnClickListener(this);
		webEntry.setOnClickListener(this);
		historyEntry.setOnClickListener(this);
		messageEntry.setOnClickListener(this);

		classNameText.setText(grade.getClassname());
		classCodeText.setText(grade.getClasscode());
		// The member count is shown in brackets; for example, a count of 35 is shown as (35人).
		classNumText.setText("(" + grade.getClassnum() + "人)");
		gradesText.setText(grade.getGrades());
		nianfenText.setText(grade.getNianfen());
	}

	private void initData() {
		setTitle("班级资料");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			grade = (ClassChooseEntity) bundle.getSerializable("gradeEntity");
		}
		classChatManager = new BlockHelper(this);
	}

	@Override
	public void finish() {
		// setResult must happen before super.finish, or the caller would not receive it.
		if (hasSentMessage) {
			setResult(resultCode, ConversationActivity.createClearIntent());
		} else {
			setResult(resultCode);
		}
		super.finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.class_member_entry:
			Intent intent = new Intent(this, GradeMemberActivity.class);
			intent.putExtra("gradeEntity", grade);
			startActivity(intent);
			break;
		case R.id.class_web_entry:
			Intent intent1 = new Intent(this, ClassWebActivity.class);
			intent1.putExtra("classcode", grade.getClasscode());
			startActivity(intent1);
			break;
		case R.id.chat_history_entry:
			ChatHistoryActivity.start(this, grade.getClasscode(), "3");
			break;
		case R.id.message_entry:
			// Messages are cleared for this class code with the type argument "3", the same value
			// passed to ChatHistoryActivity above.
			classChatManager.clearMessages(grade.getClasscode(), "3");
			hasSentMessage = true;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade_setting);
		// initData first, because initViews reads grade for every label.
		initData();
		initViews();
	}

}

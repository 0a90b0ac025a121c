/*
 * Backs a type "3" conversation. Its menu passes the intent's "classEntity" extra on to
 * GradeSettingActivity as "gradeEntity", with request code 100.
 */
package com.smart.school.chat;

import android.content.Intent;

import com.smart.school.chat.grade.GradeSettingActivity;

/** A conversation with a class: the menu opens the class's settings with the class the class list handed on. */
public class ClassChatHelper extends ChatHelper {

	public ClassChatHelper(ConversationActivity activity) {
		super(activity);
	}

	@Override
	public void onMenuClick() {
		Intent intent = new Intent(activity, GradeSettingActivity.class);
		// The extra is forwarded as it is, so a conversation opened without "classEntity" hands
		// the settings screen null.
		intent.putExtra("gradeEntity", activity.getIntent().getSerializableExtra("classEntity"));
		activity.startActivityForResult(intent, 100);
	}

	@Override
	public String getType() {
		return "3";
	}
}

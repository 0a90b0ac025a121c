/*
 * Shared by the class search lists. A tapped class opens an input dialog for the validation
 * message. Only a non-blank message moves on to GradeAffirmActivity, with the message and the
 * class in a Bundle.
 */
package com.smart.school.chat.grade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.api.entity.ClassInfoEntity;
import com.smart.school.dialog.InputDialog;
import com.smart.school.util.ToastUtil;

/** The class search lists' class tapped: the validation message is asked for, then the role is chosen (GradeAffirmActivity). */
public class ClassItemClickListener implements AdapterView.OnItemClickListener {

	private final Activity activity;

	public ClassItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The class is read through the parent's adapter, so the listener keeps no list of its own
		// and works with whichever list it is set on.
		final ClassInfoEntity classInfo = (ClassInfoEntity) parent.getItemAtPosition(position);
		final InputDialog dialog = new InputDialog(activity);
		dialog.setTitleText("验证消息");
		dialog.setHintText("请输入验证消息");
		dialog.setPositiveButton("下一步", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leading and trailing spaces are trimmed, so "  " counts as empty. In that case a
				// toast appears and the dialog stays open for another try.
				String msg = dialog.getInputText().trim();
				if (TextUtils.isEmpty(msg)) {
					ToastUtil.showToast(activity, "验证消息不能为空");
					return;
				}
				dialog.dismiss();
				Intent intent = new Intent(activity, GradeAffirmActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("validateMsg", msg);
				bundle.putSerializable("classInfoEntity", classInfo);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});
		dialog.show();
	}
}

/*
 * Fills RoleAdapter's choices with the classes the teacher teaches. load sends a request of type
 * sclass, keeps each class in classes and a label in names at the same index, then reports through
 * loaded. The parent line is hidden, and tapping the teacher line opens the picker. A choice
 * becomes a two-slot result with the class code first and an empty second slot.
 */
package com.smart.school.adapter;

import android.view.View;

import com.smart.school.BaseHandler;
import com.smart.school.ChooseRoleActivity;
import com.smart.school.RoleAdapter;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.BaseReqEntity;
import com.smart.school.api.entity.ClassListRspEntity;

import java.util.ArrayList;
import java.util.List;

/** A teacher's choices: the classes (with the subject) the teacher gives lessons in (request sclass). */
public class TeacherRoleAdapter extends RoleAdapter {

	private final List<ClassListRspEntity> classes = new ArrayList<ClassListRspEntity>();

	public TeacherRoleAdapter(ChooseRoleActivity activity) {
		super(activity);
	}

	@Override
	public void bindViews(android.widget.TextView teacherText, android.widget.TextView parentText) {
		teacherText.setText("请选择一个您所授课的班级");
		parentText.setVisibility(View.GONE);
		super.bindViews(teacherText, parentText);
	}

	@Override
	public void load() {
		AssignWorkApi.requestClasses(new BaseReqEntity("sclass"), new BaseHandler<ArrayList<ClassListRspEntity>>(activity, false) {
			@Override
			public void onSuccess(int statusCode, ArrayList<ClassListRspEntity> data, byte[] rawData) {
				// Both lists are cleared together, so reloading replaces the previous classes
				// instead of adding to them.
				classes.clear();
				names.clear();
				for (ClassListRspEntity c : data) {
					classes.add(c);
					// The label joins classname and km with one space. Keeping names and classes
					// aligned by index lets choice and showChoice look up the same class.
					names.add(c.getClassname() + " " + c.getKm());
				}
				loaded(true);
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				loaded(false);
			}
		});
	}

	@Override
	public void onTeacherClick() {
		pick("选择班级");
	}

	@Override
	protected String[] choice(int i) {
		return new String[] { classes.get(i).getClasscode(), "" };
	}

	@Override
	protected void showChoice(int i) {
		teacherText.setText(names.get(i));
	}
}

/*
 * Shows a course's details and remarks, or sets up an add-remark screen, depending on an int
 * passed in the launch intent. onCreate binds the annotated views, reads the mode and id from the
 * intent, and in mode 0 requests the course by that id. showCurriculum then fills the three labels
 * and the remarks box from the returned entity.
 */
package com.smart.school.tebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.CurriculumRspEntity;

/*
 * 课程备注
 */
public class RemarkActivity extends BaseActivity
{
	@ViewInject(R.id.t_course)
	private TextView courseView;

	@ViewInject(R.id.t_teacher)
	private TextView teacherView;

	@ViewInject(R.id.t_classroom)
	private TextView classroomView;

	@ViewInject(R.id.edit_comments)
	EditText remarksEdit;

	CurriculumRspEntity curriculumEntity;

	private String entityId;

	/**
	 * 展示课程信息
	 * 
	 * @param entity
	 */
	void showCurriculum(CurriculumRspEntity entity)
	{
		courseView.setText("课程：      " + entity.getLname());
		teacherView.setText("老师：      " + entity.getTname());
		classroomView.setText("教室：      " + entity.getClassroom());
		remarksEdit.setText(entity.getRemarks());

	}

	private int readIntentMode()
	{
		// Stays 0 when there is no intent, so the activity falls back to loading the course.
		int mode = 0;

		Intent intent = getIntent();
		if (intent != null)
		{
			entityId = intent.getExtras().getString("id");
			mode = intent.getExtras().getInt("remark_add");
		}

		return mode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remark);

		// Must follow setContentView so the @ViewInject fields bind to views of the inflated
		// layout.
		ViewUtils.inject(this);

		// readIntentMode runs first and also stores entityId, which the mode 0 request needs; mode
		// 1 only changes the title.
		switch (readIntentMode())
		{
		case 0:
			CurriculumIdRequest request = new CurriculumIdRequest();
			request.setId(entityId);

			CurriculumCallback callback = new CurriculumCallback(this, this, true);
			AssignWorkApi.getCurriculum(request, callback);
			break;
		case 1:
			setTitle(getString(R.string.title_add_remark));

			break;
		default:
			break;
		}

		View view = findView(R.id.progress_image);
		view.setOnClickListener(new BackClickListener(this));
	}
}

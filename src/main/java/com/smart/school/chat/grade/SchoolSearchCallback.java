/*
 * Hands AddGradeActivity's school search results to schoolAdapter and tells the user when nothing
 * matched.
 */
package com.smart.school.chat.grade;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.JoinSchoolClassEntity;

import java.util.ArrayList;

/** AddGradeActivity's school search: the schools found fill the list; none found says so. */
public class SchoolSearchCallback extends BaseHandler<ArrayList<JoinSchoolClassEntity>> {

	private final AddGradeActivity owner;

	public SchoolSearchCallback(AddGradeActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<JoinSchoolClassEntity> data, byte[] rawData) {
		// setSchools receives the reply exactly as received, null included, before the empty check
		// runs.
		owner.schoolAdapter.setSchools(data);
		if (data == null || data.isEmpty()) {
			owner.showToast("没有找到相关学校");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// A failure shows a fixed retry message and leaves the adapter untouched.
		owner.showToast("搜索失败，请稍后重试");
	}
}

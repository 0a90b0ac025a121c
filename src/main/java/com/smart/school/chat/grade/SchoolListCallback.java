/*
 * Replaces ChooseSchoolActivity's schools with the region's schools from the server and redraws
 * the list; a null reply leaves it empty.
 */
package com.smart.school.chat.grade;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.SchoolInfoEntity;

import java.util.ArrayList;

/** ChooseSchoolActivity's schools of the region: they replace the list. */
public class SchoolListCallback extends BaseHandler<ArrayList<SchoolInfoEntity>> {

	private final ChooseSchoolActivity owner;

	public SchoolListCallback(ChooseSchoolActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<SchoolInfoEntity> data, byte[] rawData) {
		owner.schools.clear();
		if (data != null) {
			owner.schools.addAll(data);
		}
		owner.schoolAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// On failure the previous schools stay listed, and a fixed message is shown instead of the
		// error's.
		owner.showToast("学校列表获取失败");
	}
}

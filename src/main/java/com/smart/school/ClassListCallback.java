/*
 * Fills JoinSchoolClassActivity's two parallel lists, the class entities and their names, from the
 * server's reply. Both are cleared and filled together, so entry i of classNames always names
 * entry i of classInfos.
 */
package com.smart.school;

import com.smart.school.api.entity.ClassInfoEntity;

import java.util.ArrayList;

/** JoinSchoolClassActivity's classes of the school: listed by name. */
public class ClassListCallback extends BaseHandler<ArrayList<ClassInfoEntity>> {

	private final JoinSchoolClassActivity owner;

	public ClassListCallback(JoinSchoolClassActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ClassInfoEntity> data, byte[] rawData) {
		owner.classInfos.clear();
		owner.classNames.clear();
		// A null payload leaves both lists empty, and the adapter is still notified.
		if (data != null) {
			for (ClassInfoEntity info : data) {
				owner.classInfos.add(info);
				owner.classNames.add(info.getClassname());
			}
		}
		owner.classAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "班级列表获取失败"));
	}
}

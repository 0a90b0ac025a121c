/*
 * Receives search results for SchoolSearchActivity and swaps its schools list for the reply before
 * refreshing owner.adapter. A failed search keeps the previous results on screen and shows an
 * error message.
 */
package com.smart.school;

import com.smart.school.api.entity.SchoolInfoEntity;

import java.util.ArrayList;

/** SchoolSearchActivity's search: the schools found replace the list; none found says so. */
public class SchoolSearchCallback extends BaseHandler<ArrayList<SchoolInfoEntity>> {

	private final SchoolSearchActivity owner;

	public SchoolSearchCallback(SchoolSearchActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<SchoolInfoEntity> data, byte[] rawData) {
		// A null reply counts as no results: the list stays cleared and the not-found toast fires.
		owner.schools.clear();
		if (data != null) {
			owner.schools.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		if (owner.schools.isEmpty()) {
			owner.showToast("没有找到相关学校");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "搜索失败，请稍后重试"));
	}
}

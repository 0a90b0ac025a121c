/*
 * Shows the date of the first returned notice as FamilyWebActivity's last-update date, or a
 * no-updates text when none came.
 */
package com.smart.school;

import com.smart.school.api.entity.SchoolGgEntity;

import java.util.ArrayList;

/** FamilyWebActivity's notices of one type: the newest one's date shows as the family's last update. */
public class FamilyNoticeCallback extends BaseHandler<ArrayList<SchoolGgEntity>> {

	private final FamilyWebActivity owner;
	private final String type;

	public FamilyNoticeCallback(FamilyWebActivity owner, BaseActivity activity, boolean showLoading, String type) {
		super(activity, showLoading);
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<SchoolGgEntity> data, byte[] rawData) {
		// The first element is taken as the newest, so this relies on the list arriving newest
		// first.
		owner.dateView.setText(data == null || data.isEmpty() ? "暂无动态" : data.get(0).getAddtime());
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// type is used only to say which notices failed.
		owner.showToast(Prompts.of(error, "家庭动态获取失败（" + type + "）"));
	}
}

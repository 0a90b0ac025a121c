package com.smart.school;

import com.smart.school.api.entity.SchoolGgEntity;

import java.util.ArrayList;

/** AnnounceMentActivity's class notices: they fill the list; none says so. */
public class ClassNoticeCallback extends BaseHandler<ArrayList<SchoolGgEntity>> {

	private final AnnounceMentActivity owner;

	public ClassNoticeCallback(AnnounceMentActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<SchoolGgEntity> data, byte[] rawData) {
		owner.items.clear();
		if (data != null) {
			owner.items.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		if (owner.items.isEmpty()) {
			owner.showToast("暂无公告");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "公告获取失败"));
	}
}

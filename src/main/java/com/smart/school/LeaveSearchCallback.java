package com.smart.school;

import com.smart.school.api.entity.LeaveTeacherReqEntity;

import java.util.ArrayList;

/** A page of teachers for ChooseAskLeaveTeacherActivity: actions 1 and 2 replace the list, 3 appends. */
public class LeaveSearchCallback extends BaseHandler<ArrayList<LeaveTeacherReqEntity>> {

	private final ChooseAskLeaveTeacherActivity owner;
	private final int action;

	public LeaveSearchCallback(ChooseAskLeaveTeacherActivity owner, BaseActivity activity, boolean showLoading, int action) {
		super(activity, showLoading);
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<LeaveTeacherReqEntity> data, byte[] rawData) {
		if (action != 3) {
			owner.entities.clear();
		}
		if (data != null) {
			owner.entities.addAll(data);
		}
		if (action == 3 && (data == null || data.isEmpty())) {
			owner.page--;
		}
		owner.adapter.notifyDataSetChanged();
		owner.finishRefresh();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (action == 3) {
			owner.page--;
		}
		owner.finishRefresh();
		owner.showToast(Prompts.of(error, "老师列表加载失败"));
	}
}

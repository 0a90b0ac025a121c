/*
 * Receives a leave request for LeaveDetailActivity and passes the whole list to showLeave; an
 * empty or null reply and a failed load only show a toast.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.LeaveListRspEntity;

import java.util.ArrayList;

/** LeaveDetailActivity's request, shown with its pictures and voices. */
public class LeaveDetailCallback extends BaseHandler<ArrayList<LeaveListRspEntity>> {

	private final LeaveDetailActivity owner;

	public LeaveDetailCallback(LeaveDetailActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<LeaveListRspEntity> data, byte[] rawData) {
		// Returning here means showLeave is never called with an empty list, and nothing on screen
		// is cleared.
		if (data == null || data.isEmpty()) {
			owner.showToast("请假信息不存在");
			return;
		}
		owner.showLeave(data);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "请假信息加载失败"));
	}
}

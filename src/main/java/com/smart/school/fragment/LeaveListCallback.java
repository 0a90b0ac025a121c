/*
 * Applies one page of leave requests to AskLeaveFragment. Whenever the fragment still has a view,
 * it ends the fragment's refresh, whether the request succeeded or failed.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.LeaveListRspEntity;

import java.util.ArrayList;

/** A page of leave requests for AskLeaveFragment: actions 1 and 2 replace the list, 3 appends. */
public class LeaveListCallback extends BaseHandler<ArrayList<LeaveListRspEntity>> {

	private final AskLeaveFragment owner;
	private final int action;

	public LeaveListCallback(AskLeaveFragment owner, BaseActivity activity, boolean showLoading, int action) {
		super(activity, showLoading);
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<LeaveListRspEntity> data, byte[] rawData) {
		// Once the fragment's view is gone, the reply is dropped, and both leaves and page stay as
		// they were.
		if (owner.getView() == null) {
			return;
		}
		if (action != 3) {
			owner.leaves.clear();
		}
		if (data != null) {
			owner.leaves.addAll(data);
		}
		// An empty load-more page steps page back by one, for example from 3 to 2. Replacing loads
		// leave page alone.
		if (action == 3 && (data == null || data.isEmpty())) {
			owner.page--;
		}
		owner.adapter.notifyDataSetChanged();
		owner.finishRefresh();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getView() == null) {
			return;
		}
		// A failed load more also steps page back by one, and any failure keeps the current list
		// untouched.
		if (action == 3) {
			owner.page--;
		}
		owner.finishRefresh();
		((BaseActivity) owner.getActivity()).showToast(Prompts.of(error, "请假列表加载失败"));
	}
}

/*
 * Handles one page of a homework's student list for WorkListActivity. Mode 3 appends the reply to
 * workList, and any other mode replaces the list. After that the adapter is refreshed, the counts
 * are recalculated and the refresh is finished. On failure the refresh is also finished before the
 * toast.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.WorkListRspEntity;

import java.util.ArrayList;

/** A page of a homework's students for WorkListActivity (modes 1 and 2 replace, 3 appends); the counts follow. */
public class WorkListCallback extends BaseHandler<ArrayList<WorkListRspEntity>> {

	private final WorkListActivity owner;
	private final int mode;

	public WorkListCallback(WorkListActivity owner, BaseActivity activity, boolean showLoading, int mode) {
		super(activity, showLoading);
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<WorkListRspEntity> data, byte[] rawData) {
		// For example, mode 3 keeps the 20 rows already loaded and adds the new page after them,
		// while mode 1 or 2 starts from an empty list.
		if (mode != 3) {
			owner.workList.clear();
		}
		if (data != null) {
			owner.workList.addAll(data);
		}
		// The list is changed before updateCounts, so the counts are taken from the new rows.
		owner.adapter.notifyDataSetChanged();
		owner.updateCounts();
		owner.finishRefresh();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// finishRefresh is called on both outcomes.
		owner.finishRefresh();
		owner.showToast(Prompts.of(error, "作业列表加载失败"));
	}
}

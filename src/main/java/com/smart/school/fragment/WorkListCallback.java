/*
 * Applies a homework page to StuParLookFragment, replacing or appending the list according to
 * action. It steps page back when a load more brings nothing or fails, and ends the refresh either
 * way.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.SendWorkListRspEntity;

import java.util.ArrayList;

/** A page of the student's (or the child's) homework for StuParLookFragment (actions 1 and 2 replace, 3 appends). */
public class WorkListCallback extends BaseHandler<ArrayList<SendWorkListRspEntity>> {

	private final StuParLookFragment owner;
	private final int action;

	public WorkListCallback(StuParLookFragment owner, BaseActivity activity, boolean showLoading, int action) {
		super(activity, showLoading);
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<SendWorkListRspEntity> data, byte[] rawData) {
		// A reply that arrives after the view is gone is ignored entirely, page included.
		if (owner.getView() == null) {
			return;
		}
		if (action != 3) {
			owner.workList.clear();
		}
		if (data != null) {
			owner.workList.addAll(data);
		}
		// With page at 4, an empty load-more reply leaves workList as it was and sets page to 3.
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
		// A failure changes page only on load more.
		if (action == 3) {
			owner.page--;
		}
		owner.finishRefresh();
		((BaseActivity) owner.getActivity()).showToast(Prompts.of(error, "作业加载失败"));
	}
}

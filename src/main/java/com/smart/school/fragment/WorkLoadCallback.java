/*
 * Applies a homework page to ModifyWorkFragment, which counts pages in pageNo and ends loading
 * through stopLoading. The replace, append and step-back rules follow action in the same way as
 * the student-side callback.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.SendWorkListRspEntity;

import java.util.ArrayList;

/** A page of the teacher's homework for ModifyWorkFragment (actions 1 and 2 replace, 3 appends). */
public class WorkLoadCallback extends BaseHandler<ArrayList<SendWorkListRspEntity>> {

	private final ModifyWorkFragment owner;
	private final int action;

	public WorkLoadCallback(ModifyWorkFragment owner, BaseActivity activity, boolean showLoading, int action) {
		super(activity, showLoading);
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<SendWorkListRspEntity> data, byte[] rawData) {
		// Nothing changes once the fragment's view is gone, neither works nor pageNo.
		if (owner.getView() == null) {
			return;
		}
		if (action != 3) {
			owner.works.clear();
		}
		if (data != null) {
			owner.works.addAll(data);
		}
		// With pageNo at 2, an empty load-more reply leaves works unchanged and sets pageNo to 1.
		if (action == 3 && (data == null || data.isEmpty())) {
			owner.pageNo--;
		}
		owner.workAdapter.notifyDataSetChanged();
		owner.stopLoading();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getView() == null) {
			return;
		}
		// A failed refresh keeps the old list, and a failed load more also steps pageNo back by
		// one.
		if (action == 3) {
			owner.pageNo--;
		}
		owner.stopLoading();
		((BaseActivity) owner.getActivity()).showToast(Prompts.of(error, "作业加载失败"));
	}
}

/*
 * Applies a page of notices to NotifyFragment and ends the fragment's refresh on every path that
 * still has a view. When a load more brings nothing or fails, it steps the page counter back and
 * says nothing more.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.NotifyListRspEntity;

import java.util.ArrayList;

/**
 * A page of notices for NotifyFragment: action 1 (first load) and 2 (refresh) replace the list, 3 (load
 * more) appends the page; an empty next page steps the page back.
 */
public class NotifyListCallback extends BaseHandler<ArrayList<NotifyListRspEntity>> {

	private final NotifyFragment owner;
	private final int action;

	public NotifyListCallback(NotifyFragment owner, BaseActivity activity, boolean showLoading, int action) {
		super(activity, showLoading);
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<NotifyListRspEntity> data, byte[] rawData) {
		// A reply that arrives after the fragment's view is gone changes nothing, page included.
		if (owner.getView() == null) {
			return;
		}
		if (action != 3) {
			owner.notifyList.clear();
		}
		if (data != null) {
			owner.notifyList.addAll(data);
		}
		// With page at 3, an empty load-more reply sets page to 2 and shows the end-of-list toast.
		// Replacing loads never touch page.
		if (action == 3 && (data == null || data.isEmpty())) {
			owner.page--;
			if (owner.getActivity() != null) {
				((BaseActivity) owner.getActivity()).showToast("没有更多通知了");
			}
		}
		owner.adapter.notifyDataSetChanged();
		owner.finishRefresh();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getView() == null) {
			return;
		}
		// A failed load more steps page back as well, but shows the failure prompt instead of the
		// end-of-list toast.
		if (action == 3) {
			owner.page--;
		}
		owner.finishRefresh();
		if (owner.getActivity() != null) {
			((BaseActivity) owner.getActivity()).showToast(Prompts.of(error, "通知加载失败"));
		}
	}
}

/*
 * Replaces DaliyActivity's entries with the loaded diary list and redraws it; a failure leaves the
 * current list in place.
 */
package com.smart.school;

import com.smart.school.api.entity.DaliyEntity;

import java.util.ArrayList;

/** DaliyActivity's diary list: fills the list, or says why it could not. */
public class DiaryListCallback extends BaseHandler<ArrayList<DaliyEntity>> {

	private final DaliyActivity owner;

	public DiaryListCallback(DaliyActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<DaliyEntity> data, byte[] rawData) {
		// The list is cleared first so a reload replaces rows instead of appending them; null data
		// ends as an empty list, which triggers the empty-list toast.
		owner.entries.clear();
		if (data != null) {
			owner.entries.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		if (owner.entries.isEmpty()) {
			owner.showToast("还没有日志");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "日志加载失败"));
	}
}

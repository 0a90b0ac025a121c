/*
 * Stores the loaded entry and its comments in DaliyInfoActivity and redraws the list, or shows why
 * loading failed.
 */
package com.smart.school;

import com.smart.school.api.entity.DaliyInfoEntity;

/** DaliyInfoActivity: the entry with its comments. */
public class DaliyDetailCallback extends BaseHandler<DaliyInfoEntity> {

	private final DaliyInfoActivity owner;

	public DaliyDetailCallback(DaliyInfoActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, DaliyInfoEntity data, byte[] rawData) {
		// The adapter reads owner.entity directly, so the entity is replaced before notifying, and
		// a failure leaves the old one shown.
		owner.entity = data;
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "加载失败"));
	}
}

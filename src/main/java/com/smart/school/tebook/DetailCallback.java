/*
 * Receives a homework's detail for WorkDetailOperActivity, stores it in detail and then calls
 * populateItems; a failed load shows a toast.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.WorkDetailRspEntity;

/** WorkDetailOperActivity's homework: kept and laid out in its sections. */
public class DetailCallback extends BaseHandler<WorkDetailRspEntity> {

	private final WorkDetailOperActivity owner;

	public DetailCallback(WorkDetailOperActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, WorkDetailRspEntity data, byte[] rawData) {
		// Set before populateItems, so the layout step works from this reply; a null reply is
		// stored as null.
		owner.detail = data;
		owner.populateItems();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "作业加载失败"));
	}
}

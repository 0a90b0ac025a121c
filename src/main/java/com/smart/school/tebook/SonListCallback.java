/*
 * Fills the owner's sons list, which SonSelectListener reads by wheel position. The list is
 * cleared first, so a repeat load replaces the old entries instead of adding to them. A null reply
 * leaves the list empty.
 */
package com.smart.school.tebook;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.SonListRspEntity;

import java.util.ArrayList;

/** The parent's children, for INeedLeaveActivity's child wheel. */
public class SonListCallback extends BaseHandler<ArrayList<SonListRspEntity>> {

	private final INeedLeaveActivity owner;

	public SonListCallback(INeedLeaveActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<SonListRspEntity> data, byte[] rawData) {
		owner.sons.clear();
		// When the reply is null, the list stays empty and the child wheel has nothing to offer.
		if (data != null) {
			owner.sons.addAll(data);
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "孩子列表加载失败"));
	}
}

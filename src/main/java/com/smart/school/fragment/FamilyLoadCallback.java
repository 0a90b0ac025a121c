/*
 * Replaces FamilyListFragment's families with the reply, treating null as empty, then refreshes
 * the adapter and shows a toast when no family came back. A failure only shows a toast with the
 * Prompts.of text. Both toasts check getActivity first, since the reply can arrive after the
 * fragment is detached.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.FamilyEntity;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;

/** FamilyListFragment's families of the class: they fill the list; none says so. */
public class FamilyLoadCallback extends BaseHandler<ArrayList<FamilyEntity>> {

	private final FamilyListFragment owner;

	public FamilyLoadCallback(FamilyListFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<FamilyEntity> data, byte[] rawData) {
		owner.families.clear();
		if (data != null) {
			owner.families.addAll(data);
		}
		owner.familyAdapter.notifyDataSetChanged();
		if (owner.families.isEmpty() && owner.getActivity() != null) {
			ToastUtil.show(owner.getActivity(), "班级暂无家庭");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getActivity() != null) {
			ToastUtil.show(owner.getActivity(), Prompts.of(error, "家庭获取失败"));
		}
	}
}

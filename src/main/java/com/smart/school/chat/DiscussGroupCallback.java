/*
 * Fills the groups tab from the server's discussion group list by replacing the fragment's shared
 * groups list and redrawing its adapter. DiscussGroupUpdateListener uses it for reloads.
 */
package com.smart.school.chat;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.DiscussionGroupEntity;

import java.util.ArrayList;

/** The user's discussion groups: the groups tab shows them. */
public class DiscussGroupCallback extends BaseHandler<ArrayList<DiscussionGroupEntity>> {

	private final DiscussGroupFragment fragment;

	public DiscussGroupCallback(DiscussGroupFragment fragment, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<DiscussionGroupEntity> data, byte[] rawData) {
		// The list is replaced rather than appended to, so repeated reloads never duplicate
		// groups, and a null reply clears the tab.
		fragment.groups.clear();
		if (data != null) {
			fragment.groups.addAll(data);
		}
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
	}
}

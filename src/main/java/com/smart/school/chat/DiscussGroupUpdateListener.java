/*
 * When GroupUpdateNotifier calls it, it refetches the current user's discussion groups with no
 * loading indicator and lets DiscussGroupCallback rewrite the fragment's list.
 */
package com.smart.school.chat;

import com.smart.school.BaseActivity;
import com.smart.school.api.FriendApi;
import com.smart.school.application.SmartApplication;

/** The discussion groups changed: the groups tab reloads them. */
public class DiscussGroupUpdateListener implements GroupUpdateListener {

	private final DiscussGroupFragment fragment;

	public DiscussGroupUpdateListener(DiscussGroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupUpdated() {
		// The fragment's activity is cast to BaseActivity, so the fragment has to sit in one.
		new FriendApi().getDiscussGroups(SmartApplication.userInfo.getUid(),
				new DiscussGroupCallback(fragment, (BaseActivity) fragment.getActivity(), false));
	}
}

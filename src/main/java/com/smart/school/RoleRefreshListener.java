/*
 * A pull calls load again; the indicator stops once loaded() posts LOADED to the screen's handler.
 */
package com.smart.school;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pulling the role screen down loads its choices again. */
public class RoleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	private final ChooseRoleActivity activity;

	public RoleRefreshListener(ChooseRoleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.roleAdapter.load();
	}
}

/*
 * Shows a swipe-menu list of shortcut entries. onCreate sets the layout, then initViews binds a
 * ShortCutAdapter to the list and starts a ShortCutRequest, whose callback receives this activity
 * as both of its first two arguments.
 */
package com.smart.school.thirdparty;

import android.os.Bundle;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.entity.ShortCutEntity;

import java.util.ArrayList;

public class ActivityShortcutLink extends BaseActivity {
	private SwipeMenuListView listView;

	ArrayList<ShortCutEntity> shortCuts = new ArrayList<ShortCutEntity>();
	ShortCutAdapter adapter;

	private void initViews() {
		listView = (SwipeMenuListView) findView(R.id.listView);

		adapter = new ShortCutAdapter(this);
		listView.setAdapter(adapter);

		loadShortcuts();
	}

	private void loadShortcuts() {
		ShortCutRequest r = new ShortCutRequest();
		r.request(new ShortCutCallback(this, this, true));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews runs, because findView looks up R.id.listView
		// inside it.
		setContentView(R.layout.activity_shortcut_link);
		initViews();
	}
}

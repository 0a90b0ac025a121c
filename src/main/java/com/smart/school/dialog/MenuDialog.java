/*
 * Each ITEMS row pairs a label with a class name. The constructor adds one padded TextView per
 * row, and a click dismisses the menu and starts the named activity through setClassName. showAt
 * positions the window before calling show(): gravity top and end, with the y offset set to the
 * anchor's bottom edge on screen.
 */
package com.smart.school.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "添加" menu (home screen and chat hub), dropped under the view it is shown at: add a friend, add a
 * class, create a discussion group (the entries of the sliding menu's pop_add_friend, pop_chat and
 * create_group). The screens are named, not linked, so the menu stands whether or not they are built.
 */
public class MenuDialog extends Dialog {

	/**
	 * Index 0 of each row is the label shown and index 1 is the full class name started; the row
	 * order is the order on screen.
	 */
	private static final String[][] ITEMS = {
			{"添加好友", "com.smart.school.chat.friend.AddFriendActivity"},
			{"添加班级", "com.smart.school.chat.grade.AddGradeActivity"},
			{"创建讨论组", "com.smart.school.chat.group.ChooseContactsActivity"}};

	private final Activity activity;

	public MenuDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout menu = new LinearLayout(activity);
		menu.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
		// item is final, so each entry's listener keeps its own row.
		for (final String[] item : ITEMS) {
			TextView entry = new TextView(activity);
			entry.setText(item[0]);
			entry.setPadding(pad * 2, pad, pad * 2, pad);
			entry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// A class missing from the manifest makes startActivity throw
					// ActivityNotFoundException, and the menu has already been dismissed by then.
					MenuDialog.this.activity.startActivity(new Intent().setClassName(MenuDialog.this.activity, item[1]));
				}
			});
			menu.addView(entry);
		}
		setContentView(menu);
		setCanceledOnTouchOutside(true);
	}

	/** Shows the menu at the top right, under anchor. */
	public void showAt(View anchor) {
		Window window = getWindow();
		// Without a window, the menu simply shows where Dialog places it by default.
		if (window != null) {
			int[] at = new int[2];
			anchor.getLocationOnScreen(at);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.gravity = Gravity.TOP | Gravity.END;
			// The offset is the anchor's top on screen plus its height; for example, an anchor at
			// y 50 that is 96 px tall puts the menu at 146.
			lp.y = at[1] + anchor.getHeight();
			window.setAttributes(lp);
		}
		show();
	}
}

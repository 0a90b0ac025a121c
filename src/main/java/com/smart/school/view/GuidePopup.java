/*
 * Shows a dimmed, full-size hint inside a FrameLayout the caller supplies and removes it on the
 * first tap. The constructor does all the work: it builds the TextView, makes the container
 * visible and adds the view. The click listener undoes both steps and then calls the callback, if
 * there is one.
 */
package com.smart.school.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The first-run guide over the login screen: a hint laid into the screen's guide container, closed by a tap;
 * the callback hears when it is closed.
 */
public class GuidePopup {

	public interface Callback {
		void onClosed();
	}

	public GuidePopup(Activity activity, final FrameLayout container, final Callback callback) {
		final TextView guide = new TextView(activity);
		guide.setText("输入账号（用户名或手机号）和密码登录；没有账号请先注册。\n点击任意处关闭");
		guide.setTextColor(Color.WHITE);
		// 0xAA000000 is black at alpha 0xAA, so the screen shows through the hint.
		guide.setBackgroundColor(0xAA000000);
		guide.setGravity(Gravity.CENTER);
		guide.setPadding(40, 40, 40, 40);
		guide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view is removed before the container is hidden, which leaves the container
				// empty for a later GuidePopup.
				container.removeView(guide);
				container.setVisibility(View.GONE);
				if (callback != null) {
					callback.onClosed();
				}
			}
		});
		container.setVisibility(View.VISIBLE);
		container.addView(guide, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}
}

/*
 * Maps each radio button id to a tab index for owner.showTab: hot_blog 0, blog_host 1, hot_topic
 * 2, friends_trends 3. Any other id is ignored.
 */
package com.smart.school;

import android.widget.RadioGroup;

/** BlogActivity's tabs: the checked one shows its fragment. */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final BlogActivity owner;

	public TabCheckListener(BlogActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.hot_blog) {
			owner.showTab(0);
		} else if (checkedId == R.id.blog_host) {
			owner.showTab(1);
		} else if (checkedId == R.id.hot_topic) {
			owner.showTab(2);
		} else if (checkedId == R.id.friends_trends) {
			owner.showTab(3);
		}
	}
}

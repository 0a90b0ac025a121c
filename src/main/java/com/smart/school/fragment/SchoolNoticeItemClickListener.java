/*
 * Adds nothing of its own, so every tap is handled exactly as ClassNoticeItemClickListener handles
 * it for NewsFragment.
 */
package com.smart.school.fragment;

/** NewsFragment's news item tapped: its page opens, as a notice's does. */
public class SchoolNoticeItemClickListener extends ClassNoticeItemClickListener {

	public SchoolNoticeItemClickListener(NewsFragment owner) {
		super(owner);
	}
}

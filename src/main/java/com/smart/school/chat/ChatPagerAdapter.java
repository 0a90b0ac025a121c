/*
 * Pager adapter that pairs two parallel lists by index: fragments supply the pages and tabs supply
 * the titles. Both lists must have the same order and length.
 */
package com.smart.school.chat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The chat hub's pages: fragment i under tab i. */
public class ChatPagerAdapter extends FragmentPagerAdapter {

	private final List<TabItem> tabs;
	private final List<Fragment> fragments;

	public ChatPagerAdapter(FragmentManager fm, List<TabItem> tabs, List<Fragment> fragments) {
		super(fm);
		this.tabs = tabs;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The page count follows the fragments list; tabs is read at the same index to get titles.
		return fragments.size();
	}

	public TabItem getTab(int position) {
		return tabs.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position).getTitle();
	}
}

/*
 * Vertical layout holding a pager above a row of text tabs, built in code rather than inflated.
 * setAdapter makes one tab per page and keeps every page in memory. A tap on a tab moves the
 * pager, and the pager's page change marks the matching tab and calls the listener, so taps and
 * swipes take the same path.
 */
package com.smart.school.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.smart.school.R;
import com.smart.school.chat.ChatPagerAdapter;

/**
 * Pages with a tab bar under them (the chat hub): a ViewPager over the adapter's fragments, and one tab
 * (icon over title) per page; tapping a tab shows its page, and each change of page is reported.
 */
public class TabHost extends LinearLayout {

	public interface OnTabChangeListener {
		void onTabChanged(int position);
	}

	private final ViewPager pager;
	private final LinearLayout tabBar;
	private ChatPagerAdapter adapter;
	private OnTabChangeListener listener;

	public TabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		pager = new ViewPager(context);
		pager.setId(R.id.chat_pager);
		// A height of 0 with weight 1 makes the pager fill whatever space the tab bar leaves.
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		tabBar = new LinearLayout(context);
		tabBar.setId(R.id.chat_tab_bar);
		addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
				if (listener != null) {
					listener.onTabChanged(position);
				}
			}
		});
	}

	public void setAdapter(ChatPagerAdapter adapter) {
		this.adapter = adapter;
		// A limit equal to the page count keeps every page alive, so switching tabs never rebuilds
		// a page.
		pager.setOffscreenPageLimit(adapter.getCount());
		pager.setAdapter(adapter);
		tabBar.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getTab(i).getTitle());
			tab.setGravity(Gravity.CENTER);
			tab.setCompoundDrawablesWithIntrinsicBounds(0, adapter.getTab(i).getIconRes(), 0, 0);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Width 0 and weight 1 share the bar equally among the tabs.
			tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Marks the tab of the page already showing, because setting an adapter does not by itself
		// report a page selection.
		select(pager.getCurrentItem());
	}

	public ChatPagerAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Returns null when position lies outside the tabs built by setAdapter.
	 */
	public View getTab(int position) {
		return tabBar.getChildAt(position);
	}

	public int getCurrentTab() {
		return pager.getCurrentItem();
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		this.listener = listener;
	}

	private void select(int position) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setSelected(i == position);
		}
	}
}

/*
 * Forwards every ViewPager page event to PageMark's intrinsicPageChangeListener when one is set.
 * On a selection it also stores the position in PageMark's curItem and invalidates PageMark so it
 * redraws. The owner's fields are read on each event, so a listener set later still hears them.
 */
package com.smart.school.view;

import androidx.viewpager.widget.ViewPager;

/** PageMark's listener on its pager: the page shown becomes the marked one; the user's own listener hears everything. */
public class PageScrollListener implements ViewPager.OnPageChangeListener {

	private final PageMark owner;

	public PageScrollListener(PageMark owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (owner.intrinsicPageChangeListener != null) {
			owner.intrinsicPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// curItem is set before invalidate(), so the redraw sees the new page.
		owner.curItem = position;
		owner.invalidate();
		if (owner.intrinsicPageChangeListener != null) {
			owner.intrinsicPageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (owner.intrinsicPageChangeListener != null) {
			owner.intrinsicPageChangeListener.onPageScrollStateChanged(state);
		}
	}
}

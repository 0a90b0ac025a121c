/*
 * Pages through ClassChooseFragment's prepared gradeListViews, one view per grade. A page's view
 * is added to the pager when it is shown and removed when it is dropped. The views are created by
 * the fragment, not here, so the count stays zero until gradeListViews exists.
 */
package com.smart.school.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** ClassChooseFragment's pager: one grade's class list per page. */
public class ClassPagerAdapter extends PagerAdapter {

	private final ClassChooseFragment owner;

	public ClassPagerAdapter(ClassChooseFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.gradeListViews == null ? 0 : owner.gradeListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = owner.gradeListViews.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

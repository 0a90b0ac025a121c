/*
 * Serves BigImageActivity's ready-made page views. The page count follows urls, while
 * instantiateItem takes the view at the same index from pageViews, so pageViews must hold at least
 * as many views as urls before the pager asks for a page. Each page's key object is its view,
 * which isViewFromObject matches by identity.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** BigImageActivity's pages: one per image url, each the view made for it in onCreate. */
public class PhotoPagerAdapter extends PagerAdapter {

	private final BigImageActivity owner;

	public PhotoPagerAdapter(BigImageActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// the urls are read before the adapter is set; their pages are made right after
		return owner.urls == null ? 0 : owner.urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = owner.pageViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This only detaches the view; it stays in pageViews and is added again if the page comes
		// back.
		container.removeView((View) object);
	}
}

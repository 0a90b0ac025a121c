/*
 * Pages a ViewPager through a held list of ready-made Views. instantiateItem adds the View for a
 * position to the pager and returns that same View as the page key, so isViewFromObject can match
 * it by identity. destroyItem later removes that View again.
 */
package com.smart.school.adapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPageAdapter extends PagerAdapter{
	private List<View> views=new ArrayList<View>();

	public List<View> getViews() {
		return views;
	}

	public void setViews(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
       ((ViewPager)container).removeView(views.get(position));		
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Wraps the position into the list; with 3 views, position 5 maps to index 2.
		int pos = position % views.size();
		try{
			((ViewPager)container).addView(views.get(pos), 0);
			
		}catch(Exception e){
			
		}
		return views.get(pos);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}

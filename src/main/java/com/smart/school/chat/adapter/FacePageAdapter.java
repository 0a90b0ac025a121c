/*
 * Supplies a fixed five pages to a ViewPager. Each page is a freshly inflated GridView backed by a
 * FaceGridAdapter built for that page's index. All pages share one item click listener.
 */
package com.smart.school.chat.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.smart.school.R;

public class FacePageAdapter extends PagerAdapter {

	private AdapterView.OnItemClickListener itemClickListener;
	private Context context;

	public FacePageAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only grids created after this call get the listener; pages already instantiated keep the
	 * value they were given, which is null if it was never set.
	 */
	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView layout = (GridView) View.inflate(context,
				R.layout.layout_gridview, null);
		FaceGridAdapter adapter = new FaceGridAdapter(position, context);
		layout.setAdapter(adapter);
		layout.setOnItemClickListener(itemClickListener);
		container.addView(layout);
		return layout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the GridView itself as the page key, so an identity check is
		// enough.
		return view == object;
	}

}

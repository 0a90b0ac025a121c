/*
 * Makes a new zoomable PhotoView for each page the pager asks for and detaches it when the pager
 * destroys that page. The page count follows imgPaths, so a null array gives an empty pager.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.smart.school.util.BitmapHelper;

import uk.co.senab.photoview.PhotoView;

/** PicPreviewActivity's pages: each image path (on imgHost) in a zoomable view. */
public class PicPreviewAdapter extends PagerAdapter {

	private final PicPreviewActivity owner;

	public PicPreviewAdapter(PicPreviewActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.imgPaths == null ? 0 : owner.imgPaths.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView view = new PhotoView(owner);
		// A null imgHost means no prefix, so the path is loaded as it is; for example, host "h/"
		// with path "a.jpg" loads "h/a.jpg".
		String host = owner.imgHost == null ? "" : owner.imgHost;
		BitmapHelper.displayImage(view, host + owner.imgPaths[position]);
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

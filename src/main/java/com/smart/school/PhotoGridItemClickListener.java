/*
 * On a grid tap, stores the position in selectedIndex and loads that photo into the preview image.
 * The file comes from the adapter's file(), so it matches the list the grid is showing. The
 * preview layout is then made visible and showProgress(false) is called.
 */
package com.smart.school;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.smart.school.util.BitmapHelper;

/** PhotoListActivity's photo tapped: it becomes the selected one and shows large in the preview, over the title bar. */
public class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {

	private final PhotoListActivity owner;

	public PhotoGridItemClickListener(PhotoListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedIndex = position;
		// The cast holds only while owner.adapter is a PhotoGridAdapter.
		BitmapHelper.displayImage((ImageView) owner.findViewById(R.id.imageView_photo_preview),
				((PhotoGridAdapter) owner.adapter).file(position));
		owner.findViewById(R.id.photo_preview_layout).setVisibility(View.VISIBLE);
		owner.showProgress(false);
	}
}

/*
 * Backs the photo grid with one of three lists on PhotoListActivity, chosen on every call by
 * photoType: 1 reads photos, 2 reads classPhotos, and any other value reads albums. getCount,
 * getItem and file all use the same rule, so a position always indexes the list that was counted.
 * After photoType changes, notifyDataSetChanged must run before the grid asks for cells again.
 * Each cell is a bare square ImageView.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

/** PhotoListActivity's grid: the photos of the list its photo_type fills (1 personal, 2 class, 3 and 4 blog album). */
public class PhotoGridAdapter extends BaseAdapter {

	private final PhotoListActivity owner;

	public PhotoGridAdapter(PhotoListActivity owner) {
		this.owner = owner;
	}

	/** The picture file of the photo at position. */
	String file(int position) {
		switch (owner.photoType) {
		case 1:
			return owner.photos.get(position).getPicfile();
		case 2:
			return owner.classPhotos.get(position).getPicfile();
		// Types 3 and 4, and any other value, read bpicfile from the album list.
		default:
			return owner.albums.get(position).getBpicfile();
		}
	}

	@Override
	public int getCount() {
		return owner.photoType == 1 ? owner.photos.size() : owner.photoType == 2 ? owner.classPhotos.size() : owner.albums.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.photoType == 1 ? owner.photos.get(position)
				: owner.photoType == 2 ? owner.classPhotos.get(position) : owner.albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The only views recycled here are the ImageViews this method makes, so the cast holds. A
		// new cell is 100dp converted to pixels on each side, centre-cropped.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(owner);
			int size = ToastUtil.dp2px(100f);
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// The image is set on every call, including on recycled cells, so a reused cell is always
		// given the file for this position.
		BitmapHelper.display(owner, image, file(position));
		return image;
	}
}

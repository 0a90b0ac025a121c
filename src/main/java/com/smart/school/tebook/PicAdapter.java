/*
 * Feeds LeaveDetailActivity's picture list: each row is an ImageView, and BitmapUtils loads its
 * bitmap from the server URL joined with the item's file path. The adapter keeps no list of its
 * own and reads owner.picItems on every call, so the owner's list and the shown rows must change
 * together.
 */
package com.smart.school.tebook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.api.entity.AskPicAndVoiceInfo;
import com.smart.school.utils.ConstantURL;

/** LeaveDetailActivity's pictures, loaded from the server. */
public class PicAdapter extends BaseAdapter {

	private final LeaveDetailActivity owner;
	private final BitmapUtils bitmapUtils;

	public PicAdapter(LeaveDetailActivity owner) {
		this.owner = owner;
		this.bitmapUtils = new BitmapUtils(owner);
	}

	@Override
	public int getCount() {
		return owner.picItems.size();
	}

	@Override
	public AskPicAndVoiceInfo getItem(int position) {
		return owner.picItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is an ImageView.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(owner);
		image.setAdjustViewBounds(true);
		image.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The file path is appended straight after the server URL with nothing between them.
		bitmapUtils.display(image, ConstantURL.INSTANCE.getSERVER_URL() + getItem(position).getFjfile());
		return image;
	}
}

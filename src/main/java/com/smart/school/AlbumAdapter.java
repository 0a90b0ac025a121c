/*
 * Lists ChooseAlbumActivity's albums, read afresh on each call, in item_java_two_lines rows.
 * AlbumCreateCallback appends to that same list and then notifies this adapter, and
 * AlbumItemClickListener reads the tapped entry from it by position.
 */
package com.smart.school;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.smart.school.api.entity.BlogAlbumEntity;

/** ChooseAlbumActivity's albums: title and description. */
public class AlbumAdapter extends BaseAdapter {

	private final ChooseAlbumActivity owner;

	public AlbumAdapter(ChooseAlbumActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.albums.size();
	}

	@Override
	public BlogAlbumEntity getItem(int position) {
		// Narrowing the return type to BlogAlbumEntity spares callers a cast.
		return owner.albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The owner activity is the inflation context, and a reused view has both texts set
			// again every time.
			convertView = LayoutInflater.from(owner).inflate(R.layout.item_java_two_lines, parent, false);
		}
		BlogAlbumEntity album = owner.albums.get(position);
		((TextView) convertView.findViewById(R.id.item_title)).setText(album.getBtitle());
		((TextView) convertView.findViewById(R.id.item_subtitle)).setText(album.getBcontent());
		return convertView;
	}
}

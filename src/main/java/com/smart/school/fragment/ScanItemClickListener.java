/*
 * Opens PhotoListActivity for the tapped album, passing the album's id and a photo_type. The
 * photo_type is chosen by the album's class, and for blog albums also by the fragment's scanType.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.PhotoListActivity;
import com.smart.school.api.entity.BlogAlbumEntity;
import com.smart.school.api.entity.ClassAlbumEntity;
import com.smart.school.api.entity.SchoolScanEntity;

/** ScanFragment's album tapped: its photos (PhotoListActivity photo_type 2 class, 1 school, 3 own blog, 4 family). */
public class ScanItemClickListener implements AdapterView.OnItemClickListener {

	private final ScanFragment owner;

	public ScanItemClickListener(ScanFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The object comes from the AdapterView rather than from a fragment list by index, so any
		// header rows the list view adds are already accounted for.
		Object item = parent.getItemAtPosition(position);
		Intent intent = new Intent(owner.getActivity(), PhotoListActivity.class);
		if (item instanceof ClassAlbumEntity) {
			intent.putExtra("id", ((ClassAlbumEntity) item).getId());
			intent.putExtra("photo_type", 2);
		} else if (item instanceof SchoolScanEntity) {
			intent.putExtra("id", ((SchoolScanEntity) item).getId());
			intent.putExtra("photo_type", 1);
		} else {
			intent.putExtra("id", ((BlogAlbumEntity) item).getId());
			// Blog albums under scanType 4 send photo_type 4, and every other blog album, such as
			// one under scanType 3, sends 3.
			intent.putExtra("photo_type", owner.scanType == 4 ? 4 : 3);
		}
		owner.startActivity(intent);
	}
}

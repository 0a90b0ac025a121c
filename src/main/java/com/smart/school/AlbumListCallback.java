/*
 * Handles the photo-list request for PhotoListActivity's album: the owner's albums list is
 * replaced as a whole and the adapter notified, and an empty result gives a toast rather than an
 * error.
 */
package com.smart.school;

import com.smart.school.api.entity.AlbumlistEntity;

import java.util.ArrayList;

/** PhotoListActivity's album's photos: they fill the grid; none says so. */
public class AlbumListCallback extends BaseHandler<ArrayList<AlbumlistEntity>> {

	private final PhotoListActivity owner;

	public AlbumListCallback(PhotoListActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<AlbumlistEntity> data, byte[] rawData) {
		owner.albums.clear();
		// A null payload counts as an empty list, so the grid is cleared and the empty toast
		// shows.
		if (data != null) {
			owner.albums.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		if (owner.albums.isEmpty()) {
			owner.showToast("相册里还没有照片");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "照片获取失败"));
	}
}

/*
 * Replaces the personal photo list with the reply. Clearing before addAll means a reload never
 * doubles the entries. The grid is then redrawn, and a toast appears if nothing is left.
 */
package com.smart.school;

import com.smart.school.api.entity.PhotoEntity;

import java.util.ArrayList;

/** PhotoListActivity's personal album's photos: they fill the grid; none says so. */
public class PersonalPhotoListCallback extends BaseHandler<ArrayList<PhotoEntity>> {

	private final PhotoListActivity owner;

	public PersonalPhotoListCallback(PhotoListActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<PhotoEntity> data, byte[] rawData) {
		owner.photos.clear();
		// A null reply is treated as an empty album, so the grid ends up cleared.
		if (data != null) {
			owner.photos.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		// Checked after the redraw, so the empty grid is already showing when the toast appears.
		if (owner.photos.isEmpty()) {
			owner.showToast("相册里还没有照片");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "照片获取失败"));
	}
}

/*
 * Handles the class-album photo request: the owner's classPhotos list is replaced as a whole, the
 * shared adapter notified, and an empty result shows a toast.
 */
package com.smart.school;

import com.smart.school.api.entity.ClassScanEntity;

import java.util.ArrayList;

/** PhotoListActivity's class album's photos: they fill the grid; none says so. */
public class ClassPhotoListCallback extends BaseHandler<ArrayList<ClassScanEntity>> {

	private final PhotoListActivity owner;

	public ClassPhotoListCallback(PhotoListActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ClassScanEntity> data, byte[] rawData) {
		owner.classPhotos.clear();
		// A null payload counts as no photos, so the grid empties and the empty toast appears.
		if (data != null) {
			owner.classPhotos.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		if (owner.classPhotos.isEmpty()) {
			owner.showToast("相册里还没有照片");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "照片获取失败"));
	}
}

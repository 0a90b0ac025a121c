/*
 * Fills PhotoInfoActivity from a personal photo's reply. photoInfo is stored first because
 * PhotoInfoAdapter reads comments from photoInfo before albumInfo, so the notifyDataSetChanged at
 * the end redraws the list from this reply. The title is the fixed 照片, not a value from the reply.
 */
package com.smart.school;

import com.smart.school.api.entity.PhotoInfoEntity;

/** PhotoInfoActivity's personal photo: the picture, its date and its comments. */
public class PersonalPhotoInfoCallback extends BaseHandler<PhotoInfoEntity> {

	private final PhotoInfoActivity owner;

	public PersonalPhotoInfoCallback(PhotoInfoActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, PhotoInfoEntity data, byte[] rawData) {
		owner.photoInfo = data;
		owner.photoTitleView.setText("照片");
		owner.photoDateView.setText(data.getBean().getPictime());
		// The count comes from getBeans(), the same list the adapter shows; for example, 3 beans
		// gives "3条评论".
		owner.photoCountView.setText(data.getBeans().size() + "条评论");
		com.smart.school.util.BitmapHelper.displayImage(owner.coverImage, data.getBean().getPicfile());
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "照片获取失败"));
	}
}

/*
 * Finishes MyBlogActivity's picture change: closes the upload progress on either path, then shows
 * the new picture or the failure.
 */
package com.smart.school;

import com.smart.school.util.BitmapHelper;

/** MyBlogActivity: the uploaded image is now the user's picture; it is shown. */
public class ImageLoadCallback extends BaseHandler<String> {

	private final MyBlogActivity owner;

	public ImageLoadCallback(MyBlogActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, String url, byte[] rawData) {
		// The progress dialog may never have been created, hence the null check on both paths.
		if (owner.uploadProgress != null) {
			owner.uploadProgress.dismiss();
		}
		BitmapHelper.display(owner.bitmapUtils, owner.avatarView, url);
		owner.showToast("头像已更新");
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.uploadProgress != null) {
			owner.uploadProgress.dismiss();
		}
		owner.showToast(Prompts.of(error, "上传失败"));
	}
}

/*
 * Handles the first half of MyBlogActivity's picture change: uploads the picked file and passes
 * the returned address on to loadImageFromUrl.
 */
package com.smart.school;

import com.smart.school.api.FileUploadApi;
import com.smart.school.util.ImagePickerListener;

/** MyBlogActivity: the picked image is uploaded; its address then becomes the user's picture (loadImageFromUrl). */
public class ImagePickerCallback implements ImagePickerListener {

	private final MyBlogActivity owner;

	public ImagePickerCallback(MyBlogActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onImagePicked(String path) {
		new FileUploadApi().upload(path, new BaseHandler<String>(owner, false) {
			@Override
			public void onSuccess(int statusCode, String url, byte[] rawData) {
				// The progress is left open on success; only the failure path closes it here,
				// since the chain ends at that point.
				owner.loadImageFromUrl(url);
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				if (owner.uploadProgress != null) {
					owner.uploadProgress.dismiss();
				}
				owner.showToast(Prompts.of(error, "上传失败"));
			}
		});
	}
}

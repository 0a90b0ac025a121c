/*
 * Uploads the picked image, saves the returned address as the family background, and shows the
 * image only after both steps succeed; each step reports its own failure.
 */
package com.smart.school;

import com.smart.school.api.FamilyInfoApi;
import com.smart.school.api.FileUploadApi;
import com.smart.school.util.ImagePickerListener;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

/** FamilyWebActivity's picked image: uploaded, saved as the family's background, then shown. */
public class FamilyResultListener implements ImagePickerListener {

	private final FamilyWebActivity owner;

	public FamilyResultListener(FamilyWebActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onImagePicked(String path) {
		new FileUploadApi().upload(path, new BaseHandler<String>(owner, true) {
			@Override
			public void onSuccess(int statusCode, final String url, byte[] rawData) {
				// Requires owner.familyInfo to be loaded already, since the family id comes from
				// it.
				new FamilyInfoApi().saveBackground(owner.familyInfo.getFamilyInfo().getFid(), url,
						new BaseHandler<Object>(owner, false) {
							@Override
							public void onSuccess(int statusCode, Object data, byte[] rawData) {
								// Displaying the image only after the save keeps the screen from
								// showing a background the server never stored.
								BitmapHelper.display(ToastUtil.getBitmapUtils(), owner.backgroundView, url);
							}

							@Override
							public void onFailure(int statusCode, byte[] rawData, Throwable error) {
								owner.showToast(Prompts.of(error, "背景保存失败"));
							}
						});
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				owner.showToast(Prompts.of(error, "上传失败"));
			}
		});
	}
}

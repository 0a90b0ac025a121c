/*
 * Result handler for AlbumActivity's create-album request: the reply's payload is ignored and
 * either outcome only shows a toast, so nothing on the screen is reloaded here.
 */
package com.smart.school;

/** AlbumActivity's new album: told whether it was created. */
public class AlbumCallback extends BaseHandler<Object> {

	private final AlbumActivity owner;

	public AlbumCallback(AlbumActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Object data, byte[] rawData) {
		owner.showToast("相册已创建");
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "相册创建失败"));
	}
}

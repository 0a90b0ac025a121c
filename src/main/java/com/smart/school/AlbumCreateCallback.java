/*
 * Handles ChooseAlbumActivity's create-album request; the returned BlogAlbumEntity is appended to
 * the owner's albums and the adapter is notified, so the new album shows last and can be tapped at
 * once.
 */
package com.smart.school;

import com.smart.school.api.entity.BlogAlbumEntity;

/** ChooseAlbumActivity's new album: it joins the list to be chosen. */
public class AlbumCreateCallback extends BaseHandler<BlogAlbumEntity> {

	private final ChooseAlbumActivity owner;
	/**
	 * The name the user typed, kept only for the success toast, e.g. X gives 相册“X”已创建.
	 */
	private final String albumName;

	public AlbumCreateCallback(ChooseAlbumActivity owner, BaseActivity activity, boolean showLoading, String albumName) {
		super(activity, showLoading);
		this.owner = owner;
		this.albumName = albumName;
	}

	@Override
	public void onSuccess(int statusCode, BlogAlbumEntity data, byte[] rawData) {
		owner.albums.add(data);
		owner.albumAdapter.notifyDataSetChanged();
		owner.showToast("相册“" + albumName + "”已创建");
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "相册创建失败"));
	}
}

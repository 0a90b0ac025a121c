/*
 * Fills PhotoInfoActivity from a blog album photo's reply: title, date, comment count and cover
 * all come from the AlbuminfoEntity. PhotoInfoAdapter prefers photoInfo over albumInfo, so this
 * reply's comments are listed only while photoInfo is null.
 */
package com.smart.school;

import com.smart.school.api.entity.AlbuminfoEntity;

/** PhotoInfoActivity's blog album photo: the picture, its album, date and comments. */
public class PhotoCommentListCallback extends BaseHandler<AlbuminfoEntity> {

	private final PhotoInfoActivity owner;

	public PhotoCommentListCallback(PhotoInfoActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, AlbuminfoEntity data, byte[] rawData) {
		owner.albumInfo = data;
		owner.photoTitleView.setText(data.getBpictitle());
		owner.photoDateView.setText(data.getBpictime());
		// The count comes from getComment(); for example, 2 comments gives "2条评论".
		owner.photoCountView.setText(data.getComment().size() + "条评论");
		com.smart.school.util.BitmapHelper.displayImage(owner.coverImage, data.getBpicfile());
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "照片获取失败"));
	}
}

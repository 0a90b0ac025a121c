/*
 * Fills MyBlogActivity's header from the personal-info reply. The entity is kept on the screen as
 * personalInfo, and the chosen display name is kept as nickName. A failure leaves the header
 * unchanged and shows a toast.
 */
package com.smart.school;

import android.text.TextUtils;

import com.smart.school.api.entity.GrzlEntity;
import com.smart.school.util.BitmapHelper;

/** MyBlogActivity: the owner's name (nickname, else real name), signature and picture. */
public class PersonalInfoCallback extends BaseHandler<GrzlEntity> {

	private final MyBlogActivity owner;

	public PersonalInfoCallback(MyBlogActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, GrzlEntity data, byte[] rawData) {
		owner.personalInfo = data;
		// TextUtils.isEmpty covers both null and "", so either falls back to rname; for example,
		// nickname "" with rname "A" shows "A".
		owner.nickName = TextUtils.isEmpty(data.getNickname()) ? data.getRname() : data.getNickname();
		owner.nameView.setText(owner.nickName);
		owner.signatureView.setText(data.getSignature());
		// The picture is loaded through the screen's own bitmapUtils.
		BitmapHelper.display(owner.bitmapUtils, owner.avatarView, data.getUimg());
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "个人信息加载失败"));
	}
}

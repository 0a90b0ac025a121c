/*
 * Fills FamilyWebActivity's family page from one response and only then asks for notices, so they
 * load after the family itself; an empty response just shows a message.
 */
package com.smart.school;

import android.text.TextUtils;

import com.smart.school.api.entity.FamilyInfo;
import com.smart.school.api.entity.FamilyInfoEntity;
import com.smart.school.api.entity.FamilyMemberEntity;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

/** FamilyWebActivity's family: its name, motto, pictures, address, school and members fill the page; then its notices load. */
public class FamilyInfoCallback extends BaseHandler<FamilyInfoEntity> {

	private final FamilyWebActivity owner;

	public FamilyInfoCallback(FamilyWebActivity owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, FamilyInfoEntity data, byte[] rawData) {
		if (data == null || data.getFamilyInfo() == null) {
			owner.showToast("暂无家庭信息");
			return;
		}
		// The response is kept on the owner for later calls, such as saving a new background,
		// which read the family id from it.
		owner.familyInfo = data;
		FamilyInfo family = data.getFamilyInfo();
		owner.nameView.setText(family.getFname());
		owner.signatureView.setText(family.getXy());
		owner.addressView.setText(family.getAddress());
		owner.schoolView.setText(family.getSchoolname());
		// Pictures are set only when an address is given, so an empty one keeps whatever image the
		// view already shows.
		if (!TextUtils.isEmpty(family.getFpic())) {
			BitmapHelper.display(ToastUtil.getBitmapUtils(), owner.avatarView, family.getFpic());
		}
		if (!TextUtils.isEmpty(family.getBgpic())) {
			BitmapHelper.display(ToastUtil.getBitmapUtils(), owner.backgroundView, family.getBgpic());
		}
		// The names are cleared first so a reload does not duplicate them; the count shows the
		// size of the refilled list.
		owner.memberNames.clear();
		for (FamilyMemberEntity member : data.getMembers()) {
			owner.memberNames.add(member.getMembername());
		}
		owner.countView.setText(String.valueOf(owner.memberNames.size()));
		owner.memberGrid.setAdapter(owner.memberAdapter);
		owner.loadFamilyByType("1");
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "家庭信息获取失败"));
	}
}

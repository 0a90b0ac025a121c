/*
 * Stores the ClassEntity reply on NewsFragment, sets the header title and, when one is given, the
 * class logo, then refreshes both class adapters. Those adapters read classEntity themselves, so
 * storing it before notifying is what makes them show the new rows.
 */
package com.smart.school.fragment;

import android.text.TextUtils;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.ClassEntity;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

/** NewsFragment's class page: the class's name and logo head it, its latest notices and news fill the lists. */
public class ClassNewsLoadCallback extends BaseHandler<ClassEntity> {

	private final NewsFragment owner;

	public ClassNewsLoadCallback(NewsFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ClassEntity data, byte[] rawData) {
		// A null reply is stored too, which leaves both class lists empty.
		owner.classEntity = data;
		if (data != null && data.getBean() != null) {
			owner.titleText.setText(data.getBean().getClassname());
			// With no logo, the icon keeps whatever it showed before.
			if (!TextUtils.isEmpty(data.getBean().getClasslogo())) {
				BitmapHelper.display(ToastUtil.getBitmapUtils(), owner.icon, data.getBean().getClasslogo());
			}
		}
		owner.classNoticeAdapter.notifyDataSetChanged();
		owner.classNewsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getActivity() != null) {
			ToastUtil.show(owner.getActivity(), Prompts.of(error, "班网获取失败"));
		}
	}
}

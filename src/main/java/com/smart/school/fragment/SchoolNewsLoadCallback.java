/*
 * Handles the school page for NewsFragment. It stores the entity on the fragment and, when the
 * page has a bean, sets the title and logo. It then refreshes both list adapters, which read their
 * rows from the stored entity.
 */
package com.smart.school.fragment;

import android.text.TextUtils;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.entity.SchoolEntity;
import com.smart.school.util.BitmapHelper;
import com.smart.school.util.ToastUtil;

/** NewsFragment's school page: the school's name and logo head it, its latest notices and news fill the lists. */
public class SchoolNewsLoadCallback extends BaseHandler<SchoolEntity> {

	private final NewsFragment owner;

	public SchoolNewsLoadCallback(NewsFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, SchoolEntity data, byte[] rawData) {
		// The entity is stored first, even when null, so the adapters' rows() see this reply when
		// notified below. A null reply therefore empties both lists.
		owner.schoolEntity = data;
		if (data != null && data.getBean() != null) {
			owner.titleText.setText(data.getBean().getSchoolname());
			if (!TextUtils.isEmpty(data.getBean().getSchoollogo())) {
				BitmapHelper.display(ToastUtil.getBitmapUtils(), owner.icon, data.getBean().getSchoollogo());
			}
		}
		owner.schoolNoticeAdapter.notifyDataSetChanged();
		owner.schoolNewsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getActivity() != null) {
			ToastUtil.show(owner.getActivity(), Prompts.of(error, "校网获取失败"));
		}
	}
}

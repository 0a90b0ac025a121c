/*
 * Fills ActivityShortcutLink's list with the apps in the reply. The list is cleared first, and a
 * null reply leaves it empty. The adapter is then refreshed, and a failure only shows a toast.
 */
package com.smart.school.thirdparty;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.ShortCutEntity;

import java.util.ArrayList;

/** ActivityShortcutLink's list: the apps the server offers fill the list. */
public class ShortCutCallback extends BaseHandler<ArrayList<ShortCutEntity>> {

	private final ActivityShortcutLink owner;

	public ShortCutCallback(ActivityShortcutLink owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ShortCutEntity> data, byte[] rawData) {
		owner.shortCuts.clear();
		if (data != null) {
			owner.shortCuts.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		// The error's own message is shown only when it is non-null, non-empty and the error is
		// not a VolleyError. Otherwise the fixed text is shown; for example, an error whose
		// message is empty shows 加载失败.
		owner.showToast(error != null && error.getMessage() != null && !error.getMessage().isEmpty()
				&& !(error instanceof com.android.volley.VolleyError) ? error.getMessage() : "加载失败");
	}
}

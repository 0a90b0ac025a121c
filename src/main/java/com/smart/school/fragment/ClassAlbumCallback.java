/*
 * Fills ScanFragment's classAlbums from the album reply, refreshes its adapter, and shows a toast
 * when the list ends up empty. On failure it shows the error's own message, except for a null
 * error or a VolleyError, which fall back to the fixed text.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.ClassAlbumEntity;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;

/** ScanFragment's class albums: they fill the list. */
public class ClassAlbumCallback extends BaseHandler<ArrayList<ClassAlbumEntity>> {

	private final ScanFragment owner;

	public ClassAlbumCallback(ScanFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<ClassAlbumEntity> data, byte[] rawData) {
		owner.classAlbums.clear();
		if (data != null) {
			owner.classAlbums.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		if (owner.classAlbums.isEmpty() && owner.getActivity() != null) {
			ToastUtil.show(owner.getActivity(), "还没有相册");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getActivity() != null) {
			// Example: an error with message "x" shows "x"; a VolleyError, or an error whose
			// message is null or empty, shows the fallback.
			String prompt = error == null || error instanceof com.android.volley.VolleyError ? null : error.getMessage();
			ToastUtil.show(owner.getActivity(), prompt == null || prompt.length() == 0 ? "相册获取失败" : prompt);
		}
	}
}

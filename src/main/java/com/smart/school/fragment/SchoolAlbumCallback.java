/*
 * Handles the school album reply for ScanFragment. On success it refills schoolScans and redraws
 * the shared adapter. On failure it shows a message.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.SchoolScanEntity;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;

/** ScanFragment's school albums: they fill the list. */
public class SchoolAlbumCallback extends BaseHandler<ArrayList<SchoolScanEntity>> {

	private final ScanFragment owner;

	public SchoolAlbumCallback(ScanFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<SchoolScanEntity> data, byte[] rawData) {
		owner.schoolScans.clear();
		if (data != null) {
			owner.schoolScans.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		// The list is checked after the refill, so a null reply and an empty list both lead to the
		// empty-list toast.
		if (owner.schoolScans.isEmpty() && owner.getActivity() != null) {
			ToastUtil.show(owner.getActivity(), "还没有相册");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getActivity() != null) {
			// Null errors and VolleyErrors give no prompt and fall back to the fixed text, as does
			// any other error whose message is null or empty.
			String prompt = error == null || error instanceof com.android.volley.VolleyError ? null : error.getMessage();
			ToastUtil.show(owner.getActivity(), prompt == null || prompt.length() == 0 ? "相册获取失败" : prompt);
		}
	}
}

/*
 * Handles the blog album reply for ScanFragment. On success it replaces blogAlbums and redraws the
 * shared adapter, showing a toast when no album came back. On failure it shows a message.
 */
package com.smart.school.fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.api.entity.BlogAlbumEntity;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;

/** ScanFragment's blog albums (own or family): they fill the list. */
public class ScanCallback extends BaseHandler<ArrayList<BlogAlbumEntity>> {

	private final ScanFragment owner;

	public ScanCallback(ScanFragment owner, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, ArrayList<BlogAlbumEntity> data, byte[] rawData) {
		owner.blogAlbums.clear();
		if (data != null) {
			owner.blogAlbums.addAll(data);
		}
		owner.adapter.notifyDataSetChanged();
		// The list is checked after the refill, so a null reply and an empty one both lead to the
		// toast.
		if (owner.blogAlbums.isEmpty() && owner.getActivity() != null) {
			ToastUtil.show(owner.getActivity(), "还没有相册");
		}
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		if (owner.getActivity() != null) {
			// A VolleyError or a null error gives no prompt, so the fixed text is shown. Any other
			// error shows its message; for example, a message of "x" shows "x", unless it is
			// empty.
			String prompt = error == null || error instanceof com.android.volley.VolleyError ? null : error.getMessage();
			ToastUtil.show(owner.getActivity(), prompt == null || prompt.length() == 0 ? "相册获取失败" : prompt);
		}
	}
}

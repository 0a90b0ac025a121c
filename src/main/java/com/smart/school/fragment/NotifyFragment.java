/*
 * Shows a paged, pull-to-refresh list of notices for the signed-in user's school and class.
 * onCreateView resets to page one and requests it. onRefresh and onLoadMore set the page field and
 * request again. Each request passes NotifyListCallback an action type: 1 for the first load, 2
 * for refresh, 3 for load more. The canNotify argument picks the request's tp and, together with
 * role 8, decides whether the send-notice action shows.
 */
package com.smart.school.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.NotifyApi;
import com.smart.school.api.entity.NotifyListReqEntity;
import com.smart.school.api.entity.NotifyListRspEntity;
import com.smart.school.api.entity.UserInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.custom.XListView1;
import com.smart.school.custom.XListViewListener;
import com.smart.school.util.DateUtil;
import com.smart.school.util.RoleUtil;

import java.util.ArrayList;

public class NotifyFragment extends Fragment implements XListViewListener {
	@ViewInject(R.id.lv_content)
	private XListView1 listView;
	ArrayList<NotifyListRspEntity> notifyList = new ArrayList<NotifyListRspEntity>();
	NotifyAdapter adapter;
	/**
	 * Index into notifyList of the notice last opened; onActivityResult marks that entry read, so
	 * it must still be a valid index when the result arrives.
	 */
	int clickedPosition;
	int page = 1;
	private boolean canNotify;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The argument is read before super.onCreate; without arguments canNotify stays false.
		Bundle args = getArguments();
		if (args != null) {
			canNotify = args.getBoolean("canNotify", false);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("onCreateView");
		page = 1;
		View view = inflater.inflate(R.layout.school_notify, null);
		ViewUtils.inject(this, view);

		BaseActivity activity = (BaseActivity) (getActivity());
		if (canNotify && RoleUtil.getRole() == 8) {
			activity.setRightTextVisible(true);
			activity.showRightText(getString(R.string.to_send_notify));
		} else {
			activity.setRightTextVisible(false);
		}
		loadNotifyList(1, true);
		adapter = new NotifyAdapter(this, inflater);

		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		// 给列表项添加点击监听器
		NotifyItemClickListener clickListener = new NotifyItemClickListener(this);
		listView.setOnItemClickListener(clickListener);

		return view;
	}

	private void loadNotifyList(int actionType, boolean showLoadingDialog) {
		NotifyListReqEntity entity = new NotifyListReqEntity();
		if (canNotify) {
			entity.setTp(1);
		} else {
			entity.setTp(0);
		}
		UserInfoEntity userInfo = SmartApplication.userInfo;

		entity.setCcode(userInfo.getClasscode());
		// Sends the page field as it stands, so callers set it first: 1 on refresh, the next
		// number on load more.
		entity.setPage(page);
		Log.e("aaa", "page  " + page);
		entity.setScode(userInfo.getSchoolcode());

		NotifyApi.getNotifyList(entity, new NotifyListCallback(this, (BaseActivity) getActivity(), showLoadingDialog, actionType));
	}

	/**
	 * Ends both the refresh and the load-more indicators, since either gesture may be the one
	 * finishing, then stamps the refresh time.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();

		listView.setRefreshTime(DateUtil.getCurrentTime());
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadNotifyList(2, false);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadNotifyList(3, false);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 通知已读
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			boolean isRead = data.getBooleanExtra("isRead", false);
			if (isRead) {
				// The state text is replaced with 已读 locally and the adapter redrawn; no new
				// request is made.
				notifyList.get(clickedPosition).setState("已读");
				adapter.notifyDataSetChanged();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}

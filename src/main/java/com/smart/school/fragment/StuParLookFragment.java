/*
 * Lists assigned works page by page for a student or parent view and opens a work's detail screen
 * on tap. onCreate fixes the role and the type argument, and onCreateView wires the list and
 * requests page one. Refresh, load more and a successful return from the detail screen each reset
 * or advance page before requesting through WorkListCallback.
 */
package com.smart.school.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.SendWorkListRspEntity;
import com.smart.school.custom.XListView1;
import com.smart.school.custom.XListViewListener;
import com.smart.school.tebook.WorkDetailOperActivity;
import com.smart.school.util.DateUtil;
import com.smart.school.util.RoleUtil;

import java.util.ArrayList;

public class StuParLookFragment extends Fragment implements AdapterView.OnItemClickListener, XListViewListener {
	private View rootView;
	private XListView1 listView;
	private int roleType;
	private int type;
	WorkAdapter2 adapter;
	ArrayList<SendWorkListRspEntity> workList;
	ArrayList<String> workIds = null;
	int page = 1;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with arguments holding "type", since getArguments() is
		// dereferenced directly.
		type = getArguments().getInt("type");
		// Role 1 is sent as 1 and every other role as 2.
		roleType = RoleUtil.getRole() == 1 ? 1 : 2;
		workList = new ArrayList<SendWorkListRspEntity>();
		workIds = new ArrayList<String>();
		adapter = new WorkAdapter2(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_stu_parlook, null);
		ViewUtils.inject(this, rootView);
		listView = (XListView1) rootView.findViewById(R.id.lv_content);
		initList();
		page = 1;
		loadWorks("", 1, true);
		return rootView;
	}

	private void initList() {
		listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
	}

	private void loadWorks(String keyword, int actionType, boolean showLoadingDialog) {
		// type is sent in both the second and third places; the action type is 1 for the first
		// load, 2 for refresh and 3 for load more.
		AssignWorkApi.getWorkList(roleType + "", type + "", type + "", page, new WorkListCallback(this, (BaseActivity) getActivity(), showLoadingDialog,
				actionType));
	}

	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();

		listView.setRefreshTime(DateUtil.getCurrentTime());
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadWorks("", 2, false);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadWorks("", 3, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity activity = getActivity();
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// An OK result from the detail screen opened under request 1 reloads the first
				// page as a refresh, without a dialog.
				page = 1;
				loadWorks("", 2, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), WorkDetailOperActivity.class);
		// The list's positions count one leading row, so position 1 maps to workList index 0.
		intent.putExtra("workId", workList.get(position-1).getId());
		startActivityForResult(intent, 1);
	}
}

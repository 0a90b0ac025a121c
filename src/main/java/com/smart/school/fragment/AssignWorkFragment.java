/*
 * Lists a teacher's homework page by page in a pull-to-refresh XListView1, in one of two modes
 * picked by the "assign" argument. The mode chooses the list type sent to AssignWorkApi ("3" or
 * "4"), whether the new-homework button shows, and the inType sent to MakeHomeWorkActivity.
 * Refresh resets page to 1 and replaces works; load-more advances page and appends. Both end in
 * one handler that updates the shared works list the adapter reads, then stops the list's refresh
 * and load-more states. A RESULT_OK from MakeHomeWorkActivity triggers a refresh.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.R;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.SendWorkListRspEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.custom.XListView1;
import com.smart.school.custom.XListViewListener;
import com.smart.school.tebook.MakeHomeWorkActivity;
import com.smart.school.util.DateUtil;

import java.util.ArrayList;

/**
 * AssgnNewsWorkActivity's tabs: without assign the teacher's homework already given (a tap opens it to change
 * and republish, inType 3); with assign the homework saved and not yet given, and "布置新作业" (inType 2).
 */
public class AssignWorkFragment extends Fragment implements XListViewListener, AdapterView.OnItemClickListener {

	/**
	 * Package-visible so AssignWorkAdapter can read it; onItemClick also indexes it.
	 */
	final ArrayList<SendWorkListRspEntity> works = new ArrayList<SendWorkListRspEntity>();
	private XListView1 listView;
	private AssignWorkAdapter adapter;
	private boolean assign;
	/**
	 * Page number, starting at 1, of the last page requested; it is advanced before a load-more
	 * and rolled back if that load brings nothing or fails.
	 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, or no "assign" key, the fragment runs in the given-homework mode.
		assign = getArguments() != null && getArguments().getBoolean("assign", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_assign_work, container, false);
		listView = (XListView1) view.findViewById(R.id.lv_assign_work);
		adapter = new AssignWorkAdapter(this);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		Button add = (Button) view.findViewById(R.id.bt_new_work);
		add.setVisibility(assign ? View.VISIBLE : View.GONE);
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(), MakeHomeWorkActivity.class).putExtra("inType", 2), 1);
			}
		});
		// Reset because a new view can be created again on the same instance; this first load
		// passes showLoading true, unlike refresh and load-more.
		page = 1;
		load(false, true);
		return view;
	}

	/**
	 * When more is true, the result is appended and page is kept unless the result is empty; when
	 * more is false, the list is replaced.
	 */
	private void load(final boolean more, boolean showLoading) {
		AssignWorkApi.getWorkList(assign ? "3" : "4", page + "", SmartApplication.userInfo.getClasscode(),
				new BaseHandler<ArrayList<SendWorkListRspEntity>>((BaseActivity) getActivity(), showLoading) {
					@Override
					public void onSuccess(int statusCode, ArrayList<SendWorkListRspEntity> data, byte[] rawData) {
						// The reply can arrive after the view is destroyed; with no view, listView
						// and adapter belong to a layout that is gone, so nothing is touched.
						if (getView() == null) {
							return;
						}
						if (!more) {
							works.clear();
						}
						works.addAll(data);
						// Example: on page 2 a load-more makes page 3 and returns nothing, so page
						// goes back to 2 and the next pull asks for page 3 again.
						if (more && data.isEmpty()) {
							page--;
						}
						adapter.notifyDataSetChanged();
						finishRefresh();
					}

					@Override
					public void onFailure(int statusCode, byte[] rawData, Throwable error) {
						if (getView() == null) {
							return;
						}
						// A failed refresh leaves page at 1; a failed load-more undoes its
						// increment.
						if (more) {
							page--;
						}
						finishRefresh();
						((BaseActivity) getActivity()).showToast(Prompts.of(error, "作业加载失败"));
					}
				});
	}

	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.getCurrentTime());
	}

	@Override
	public void onRefresh() {
		page = 1;
		load(false, false);
	}

	@Override
	public void onLoadMore() {
		page++;
		load(true, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// row 0 is the list's header; a saved homework is edited as new (2), one given is changed (3)
		Intent intent = new Intent(getActivity(), MakeHomeWorkActivity.class);
		intent.putExtra("inType", assign ? 2 : 3);
		// Example: tapping position 3 opens works.get(2).
		intent.putExtra("workId", works.get(position - 1).getId());
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked; both launches use 1, so any OK result reloads from page
		// 1.
		if (resultCode == BaseActivity.RESULT_OK) {
			onRefresh();
		}
	}
}

/*
 * The arguments read in onCreate set the mode before the view exists, and onCreateView wires the
 * XListView1 and loads page 1. Every request goes through load(), which sends the current page and
 * hands the reply to LeaveListCallback with the action number. finishRefresh ends whichever of
 * refresh or load-more is running and stamps the time. listView, leaves, adapter and page are
 * package-visible, and both the adapter and the callback receive this fragment.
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
import com.smart.school.R;
import com.smart.school.api.LeaveApi;
import com.smart.school.api.entity.LeaveListRspEntity;
import com.smart.school.api.entity.LeaveReqEntity;
import com.smart.school.custom.XListView1;
import com.smart.school.custom.XListViewListener;
import com.smart.school.tebook.INeedLeaveActivity;
import com.smart.school.tebook.LeaveDetailActivity;
import com.smart.school.util.DateUtil;

import java.util.ArrayList;

/**
 * AskLeaveActivity's list of leave requests. With canAsk it lists the user's own requests (a parent's for
 * the children) and offers "我要请假"; without it (a teacher's first tab) the requests sent to the user,
 * which the detail lets them approve; a student (isStudent) sees their own. Pull down refreshes, the
 * footer loads the next page; a request tapped opens its detail, and the list reloads when it returns.
 */
public class AskLeaveFragment extends Fragment implements XListViewListener, AdapterView.OnItemClickListener {

	XListView1 listView;
	final ArrayList<LeaveListRspEntity> leaves = new ArrayList<LeaveListRspEntity>();
	LeaveAdapter adapter;
	/**
	 * The page sent with each request: a refresh sets it back to 1, and load-more raises it before
	 * asking.
	 */
	int page = 1;
	boolean canAsk;
	private boolean isStudent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments both flags stay false, which gives the teacher's list of received
		// requests.
		if (args != null) {
			canAsk = args.getBoolean("canAsk", false);
			isStudent = args.getBoolean("isStudent", false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ask_leave, container, false);
		listView = (XListView1) view.findViewById(R.id.lv_leave);
		adapter = new LeaveAdapter(this, inflater);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		Button ask = (Button) view.findViewById(R.id.bt_ask_leave);
		// The button shows only in canAsk mode but gets its listener in every mode.
		ask.setVisibility(canAsk ? View.VISIBLE : View.GONE);
		ask.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Request code 1; onActivityResult refreshes on any RESULT_OK, whatever the code.
				startActivityForResult(new Intent(getActivity(), INeedLeaveActivity.class), 1);
			}
		});
		// onCreateView can run again for the same fragment instance, so page is reset here instead
		// of keeping an old value.
		page = 1;
		load(1, true);
		return view;
	}

	/** 1 first load, 2 refresh, 3 next page. */
	private void load(int action, boolean showLoading) {
		LeaveReqEntity entity = new LeaveReqEntity();
		entity.setPage(page);
		// The type is 0 when canAsk or isStudent is set and 1 otherwise; for example, a teacher's
		// tab with neither flag sends 1.
		LeaveApi.getLeaveList(entity, canAsk || isStudent ? 0 : 1,
				new LeaveListCallback(this, (BaseActivity) getActivity(), showLoading, action));
	}

	/**
	 * Both stop calls run whatever finished, since the callback may end either action; each clears
	 * only its own flag and text.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.getCurrentTime());
	}

	@Override
	public void onRefresh() {
		page = 1;
		load(2, false);
	}

	@Override
	public void onLoadMore() {
		// For example, after the first page, a tap on the footer asks for page 2.
		page++;
		load(3, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header is row 0, so row 1 is leaves[0]; for example, position 3 opens leaves.get(2).
		LeaveListRspEntity leave = leaves.get(position - 1);
		Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
		intent.putExtra("leaveid", leave.getId());
		// only the requests sent to this teacher, still waiting, can be approved
		intent.putExtra("canApprove", !canAsk && !isStudent && leave.getState() == 1);
		// Request code 2; on return with RESULT_OK the list reloads, so an approved request shows
		// its new state.
		startActivityForResult(intent, 2);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK, from the new-request screen or from a detail, reloads from page 1 without
		// the loading dialog.
		if (resultCode == BaseActivity.RESULT_OK) {
			onRefresh();
		}
	}
}

/*
 * Lists pieces of work for one workId with paging, pull-to-refresh and a popup showing counts per
 * status. onCreate loads page 1; onRefresh resets page to 1 and onLoadMore advances it before
 * asking for the next page through WorkListCallback, which receives the mode. updateCounts tallies
 * the over, pi and home flags of workList into six popup labels and three summary texts. Tapping
 * an entry opens WorkDetailOperActivity, and an OK result from it reloads the list from the first
 * page.
 */
package com.smart.school.tebook;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.AssignWorkApi;
import com.smart.school.api.entity.WorkListRspEntity;
import com.smart.school.custom.XListView1;
import com.smart.school.custom.XListViewListener;
import com.smart.school.util.DateUtil;

import java.util.ArrayList;

/**
 * 作业列表
 */
public class WorkListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,
		XListViewListener
{
	/* 作业已交、未交 */
	private TextView submitStatusView;

	/* 家已阅、待阅 */
	private TextView homeStatusView;

	private TextView reviewStatusView;

	/* 选择触发 */
	private LinearLayout filterButton;

	/* 列表展示 */
	private XListView1 listView;

	private XListView1 popupListView;

	/* 筛选列表适配器 */
	FilterAdapter popupAdapter;

	/* 列表展示条目 */
	ArrayList<WorkListRspEntity> workList = new ArrayList<WorkListRspEntity>();

	/* 列表适配器 */
	WorkListAdapter adapter = null;

	private PopupWindow popupWindow = null;

	ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();

	/* 作业标识 */
	private String workId = "";

	/* 加载页数 */
	private int page = 1;

	/* 全局筛选标识 */
	boolean overChecked = true;

	boolean notOverChecked = true;

	boolean piChecked = true;

	boolean notPiChecked = true;

	boolean homeChecked = true;

	boolean notHomeChecked = true;

	/**
	 * 加载作业条目列表
	 * 
	 * @param mode
	 *            1初始化、2 下拉刷新,3上拉加载更多
	 */
	private void loadWorkList(int mode, boolean showDialog)
	{
		WorkListCallback callback = new WorkListCallback(this,
				this,
				true,
				mode);

		// The mode reaches only the callback; the request itself carries workId and the page as
		// text.
		AssignWorkApi.getWorkList(workId, page + "", callback);

	}

	/**
	 * 展示PopupWindow
	 * 
	 * @param parent
	 */
	@SuppressLint("InflateParams")
	private void showFilterPopup(View parent)
	{
		// The popup is built once, its width taken from the filter button at the first opening;
		// later openings reuse it.
		if (popupWindow == null)
		{
			View view = LayoutInflater.from(this)
					.inflate(R.layout.activity_work_detail, null);
			view.setBackgroundResource(R.drawable.bg_popupwindow_bg);
			int width = filterButton.getWidth();
			popupWindow = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);

			popupWindow.setAnimationStyle(R.style.AnimationPopupWindow);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));

			popupListView = (XListView1) view.findViewById(R.id.listview);
			popupListView.setPullLoadEnable(false);
			popupListView.setPullRefreshEnable(false);
			popupListView.setAdapter(popupAdapter);
		}

		// The item click listener is set again on every opening.
		popupListView.setOnItemClickListener(new PopupItemClick(this));

		// Drops 10 pixels below the tapped view.
		popupWindow.showAsDropDown(parent, 0, 10);
	}

	/* 更新动态数据 */
	final void updateCounts()
	{
		filterItems.clear();

		int home_t = 0;
		int home_f = 0;
		int pi_t = 0;
		int pi_f = 0;
		int over_t = 0;
		int over_f = 0;

		/* 统计各状态数量 */
		for (int i = 0; i < workList.size(); i++)
		{
			WorkListRspEntity entity = workList.get(i);
			if (entity.getOver() == 1)
				over_t++;
			else if (entity.getOver() == 0)
				over_f++;

			if (entity.getPi() == 1)
				pi_t++;
			else if (entity.getPi() == 0)
				pi_f++;

			// home 1 is tallied in home_f, shown under 家长已审阅 and first in the 家 summary; home 0
			// goes to home_t.
			if (entity.getHome() == 1)
				home_f++;
			else if (entity.getHome() == 0)
				home_t++;
		}

		FilterItem overItem = new FilterItem(WorkListActivity.this);
		overItem.label = "已交" + over_t;

		FilterItem noOverItem = new FilterItem(WorkListActivity.this);
		noOverItem.label = "未交" + over_f;

		FilterItem piItem = new FilterItem(WorkListActivity.this);
		piItem.label = "已批改" + pi_t;

		FilterItem noPiItem = new FilterItem(WorkListActivity.this);
		noPiItem.label = "未批改" + pi_f;

		FilterItem homeItem = new FilterItem(WorkListActivity.this);
		homeItem.label = "家长已审阅" + home_f;

		FilterItem noHomeItem = new FilterItem(WorkListActivity.this);
		noHomeItem.label = "家长未审阅" + home_t;

		// Labels are rebuilt in a fixed order: submitted, not submitted, corrected, not corrected,
		// parent reviewed, parent not reviewed.
		filterItems.add(overItem);
		filterItems.add(noOverItem);
		filterItems.add(piItem);
		filterItems.add(noPiItem);
		filterItems.add(homeItem);
		filterItems.add(noHomeItem);

		popupAdapter.notifyDataSetChanged();

		submitStatusView.setText("交" + over_t + "/" + over_f);
		homeStatusView.setText("家" + home_f + "/" + home_t);
		reviewStatusView.setText("批" + pi_t + "/" + pi_f);
	}

	/* 停止刷新和加载更多，更新刷新时间 */
	final void finishRefresh()
	{
		// Both indicators are stopped whatever the mode, so one call ends either a refresh or a
		// load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtil.getCurrentTime());
	}

	@Override
	public void onRefresh()
	{
		page = 1;
		loadWorkList(2, false);
	}

	@Override
	public void onLoadMore()
	{
		page++;
		loadWorkList(3, false);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// The back arrow returns RESULT_OK, the same as the back key.
		case R.id.image_left:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.layout_filter:

			showFilterPopup(view);
			break;
		default:
			break;
		}
		super.onClick(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back press is handled here; repeats go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)
		{
			setResult(RESULT_OK);
			finish();

			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			// Request 1 is the detail screen opened from onItemClick; an OK result reloads from
			// page 1.
			case 1:
				onRefresh();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work);

		workId = getIntent().getStringExtra("workId");
		filterButton = (LinearLayout) findView(R.id.layout_filter);
		listView = (XListView1) findView(R.id.listview);
		submitStatusView = (TextView) findView(R.id.text_submit_status);
		homeStatusView = (TextView) findView(R.id.text_home_status);
		reviewStatusView = (TextView) findView(R.id.text_review_status);

		filterButton.setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);

		adapter = new WorkListAdapter(this, workList);
		popupAdapter = new FilterAdapter(this);
		listView.setAdapter(adapter);

		// The first load uses mode 1 with page still at 1.
		loadWorkList(1, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// List positions are one ahead of workList indices, so position 1 opens the first entry.
		WorkListRspEntity entity = workList.get(position - 1);

		Intent intent = new Intent(WorkListActivity.this,
				WorkDetailOperActivity.class);
		intent.putExtra("workId", entity.getId());
		intent.putExtra("rssId", entity.getRssId());

		startActivityForResult(intent, 1);
	}
}

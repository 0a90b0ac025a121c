/*
 * The header and footer are plain TextViews. The header is added in the constructor; the footer is
 * attached and removed by setPullLoadEnable. A pull on the list and a tap on the footer start a
 * refresh or a load through the listener. The refreshing and loading flags block a second start
 * until the screen calls stopRefresh or stopLoadMore. setRefreshTime rewrites the header only when
 * no refresh is running, so "正在刷新..." stays until stopRefresh.
 */
package com.smart.school.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a header that refreshes when the list is pulled down at its top, and a footer ("查看更多")
 * that loads the next page when tapped. The header is row 0, so the screens' rows start at position 1.
 * stopRefresh/stopLoadMore end the running action; setRefreshTime shows when the list was last loaded.
 */
public class XListView1 extends ListView {

	private final TextView header;
	private final TextView footer;
	private XListViewListener listener;
	private boolean pullRefresh = true;
	private boolean pullLoad;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means no press is being tracked; the refresh check on UP requires downY >= 0.
	 */
	private float downY = -1;
	private String refreshTime = "";

	public XListView1(Context context) {
		this(context, null);
	}

	public XListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = context.getResources().getDisplayMetrics().density;
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText("下拉刷新");
		header.setPadding(0, (int) (8 * dp), 0, (int) (8 * dp));
		// The header is added before any adapter can be set, not selectable, and always at
		// position 0.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setText("查看更多");
		footer.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
		// The footer is created here but attached only when setPullLoadEnable(true) is called.
		footer.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		header.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		// pullLoad records whether the footer is attached, so repeated calls with the same value
		// neither add it twice nor remove it when it is absent.
		if (enable && !pullLoad) {
			addFooterView(footer, null, false);
		} else if (!enable && pullLoad) {
			removeFooterView(footer);
		}
		pullLoad = enable;
	}

	public void stopRefresh() {
		refreshing = false;
		// For example, after setRefreshTime("10:30") the header reads 最后更新：10:30; with no time set
		// it goes back to 下拉刷新.
		header.setText(refreshTime.length() == 0 ? "下拉刷新" : "最后更新：" + refreshTime);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time == null ? "" : time;
		if (!refreshing) {
			header.setText(refreshTime.length() == 0 ? "下拉刷新" : "最后更新：" + refreshTime);
		}
	}

	/** The pull-down: the list's top shown and dragged down by more than the header's height. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a completed UP can refresh; CANCEL just clears downY. For example, with a 40 px
			// header the threshold is max(40, 60) = 60, so a drag from y 200 to 270 (70 px)
			// refreshes, while one to 250 (50 px) does not.
			if (downY >= 0 && ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
					&& ev.getRawY() - downY > Math.max(header.getHeight(), 60)) {
				startRefresh();
			}
			downY = -1;
			break;
		}
		// Every event still reaches ListView, so scrolling and item clicks keep working alongside
		// the pull check.
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		// The guard skips the refresh when pull-refresh is disabled, when a refresh is already
		// running until stopRefresh, or when there is no listener to tell.
		if (!pullRefresh || refreshing || listener == null) {
			return;
		}
		refreshing = true;
		header.setText("正在刷新...");
		listener.onRefresh();
	}

	private void startLoadMore() {
		// Same guard for the footer: loading stays true until stopLoadMore, so repeated taps start
		// only one load.
		if (!pullLoad || loading || listener == null) {
			return;
		}
		loading = true;
		footer.setText("正在加载...");
		listener.onLoadMore();
	}
}

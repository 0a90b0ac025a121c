/*
 * Callbacks of XListView1, each called once per action it starts; the screen ends them with
 * stopRefresh or stopLoadMore.
 */
package com.smart.school.custom;

/** What an XListView1 asks its screen for: the first page again (pulled down) or the next page (footer). */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}

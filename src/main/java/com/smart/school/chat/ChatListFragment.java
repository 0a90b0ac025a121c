/*
 * Base class for the chat list tabs. onCreateView inflates a list whose header is a search bar,
 * and search text from that bar goes to the subclass's filter. Once the activity exists,
 * initAdapter runs and then loadData, so a subclass builds its adapter before attaching it and
 * loading data. A subclass may override createContentView with its own layout; the base list is
 * then never found and the subclass adds the header itself.
 */
package com.smart.school.chat;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.BitmapUtils;
import com.smart.school.R;
import com.smart.school.dialog.SearchListener;

public abstract class ChatListFragment extends Fragment {
	private ListView listView;
	private View headerView;
	private View rootView;
	private FriendSearchDialog searchBar;

	/**
	 * The header and its search bar are built once and cached, so later calls return the same view
	 * and the same bar.
	 */
	protected View createHeader() {
		if (headerView != null) {
			return headerView;
		}
		headerView = View.inflate(getActivity(), R.layout.search_bar, null);
		searchBar = new FriendSearchDialog(headerView, true);
		searchBar.setHint("搜索");

		searchBar.setSearchListener(searchListener);
		return headerView;
	}

	private SearchListener searchListener = new SearchListener() {

		@Override
		public void onSearch(String key) {
			filter(key);
		}
	};

	/**
	 * Unchecked cast to whatever type the caller assigns to; it only works after onCreateView has
	 * set rootView.
	 */
	protected <T extends View> T findView(int id) {
		return (T) rootView.findViewById(id);
	}

	protected abstract void initAdapter();

	protected abstract void loadData();

	protected abstract void filter(String key);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Assigning rootView here covers overrides that return a view without setting it, so
		// findView still works for them.
		rootView = createContentView(inflater, container, savedInstanceState);
		return rootView;
	}

	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.chat_frend_list, container, false);
		listView = (ListView) findView(R.id.lv_friend);
		listView.addHeaderView(createHeader());
		return rootView;
	}

	public BitmapUtils getBitmapUtils() {

		return null;
	}

	protected FriendSearchDialog getSearchBar() {
		return searchBar;
	}

	public ListView getListView() {
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so the views that loadData touches already exist.
		initAdapter();
		loadData();
	}
}

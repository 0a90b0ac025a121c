/*
 * Fragment that searches classes by a typed keyword and lists them. The user id is read in
 * onCreate, and the list and empty-text views are found in onCreateView. onActivityCreated then
 * wires a search dialog, an adapter over the shared classes list and an item-click listener. Each
 * search hides the empty text and calls FriendApi with a ClassListCallback bound to this fragment
 * and its host activity.
 */
package com.smart.school.chat.grade;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.school.BaseActivity;
import com.smart.school.R;
import com.smart.school.api.FriendApi;
import com.smart.school.api.entity.ClassInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.chat.FriendSearchDialog;
import com.smart.school.chat.adapter.ClassInfoAdapter;
import com.smart.school.listener.SearchListener;

import java.util.ArrayList;
import java.util.List;

public class SearchByClassFragment extends Fragment {

	TextView emptyText;
	private ListView classList;
	private FriendSearchDialog searchBar;

	List<ClassInfoEntity> classes;
	ClassInfoAdapter classAdapter;

	private String userId;

	private SearchListener searchListener = new ClassSearchListener(this);

	/**
	 * The host activity is cast to BaseActivity, so this fragment must sit in a BaseActivity.
	 * emptyText is hidden before each request.
	 */
	final void searchClasses(String keyword) {
		emptyText.setVisibility(View.GONE);
		FriendApi api = new FriendApi();
		api.searchClasses(userId, keyword,
				new ClassListCallback(this, (BaseActivity) getActivity(), true));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		searchBar = new FriendSearchDialog(getActivity());
		searchBar.setHint("请输入班级号");
		classes = new ArrayList<ClassInfoEntity>();
		classAdapter = new ClassInfoAdapter(classes);
		// classList was set in onCreateView, which the fragment lifecycle runs before
		// onActivityCreated, so it is already available here.
		classList.setAdapter(classAdapter);
		classList.setOnItemClickListener(new ClassItemClickListener(
				getActivity()));
		searchBar.setSearchListener(searchListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = SmartApplication.userInfo.getUid();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_by_class,
				container, false);
		classList = (ListView) view.findViewById(R.id.class_list);
		emptyText = (TextView) view.findViewById(R.id.empty_text);
		return view;
	}

}

/*
 * Builds a ListView in code, fetches activity items for either the school or the class from the
 * matching news API, and lists their titles through a plain ArrayAdapter of strings. items keeps
 * the full entities in the same order as the adapter's strings, so a tapped position maps straight
 * to an item whose id opens AnnInfoActivity. setPage must be called before onActivityCreated,
 * because the choice of API is made there.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.smart.school.AnnInfoActivity;
import com.smart.school.BaseActivity;
import com.smart.school.BaseHandler;
import com.smart.school.Prompts;
import com.smart.school.api.ClassNewsApi;
import com.smart.school.api.SchoolNewsApi;
import com.smart.school.api.entity.SchoolGgEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.ToastUtil;

import java.util.ArrayList;

/**
 * The sites' activities tab (校网 page 1: the user's school, 班网 page 2: the user's class): their activity
 * items (infor type "3"), newest first; one tapped opens its page.
 */
public class ClassActivityFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Zero until setPage is called; any value other than 1 takes the class branch.
	 */
	private int page;
	private final ArrayList<SchoolGgEntity> items = new ArrayList<SchoolGgEntity>();
	private ArrayAdapter<String> adapter;

	/** 1 the school's activities, 2 the class's; must be called before the fragment is shown. */
	public void setPage(int page) {
		this.page = page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		return list;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BaseHandler<ArrayList<SchoolGgEntity>> callback = new BaseHandler<ArrayList<SchoolGgEntity>>(
				(BaseActivity) getActivity(), true) {
			@Override
			public void onSuccess(int statusCode, ArrayList<SchoolGgEntity> data, byte[] rawData) {
				items.clear();
				// Both lists are cleared together and refilled in the same order, which keeps
				// adapter position i equal to items[i].
				adapter.clear();
				if (data != null) {
					items.addAll(data);
				}
				for (SchoolGgEntity item : items) {
					adapter.add(item.getInfortitle());
				}
				// getActivity is checked because the reply can arrive after the fragment is
				// detached.
				if (items.isEmpty() && getActivity() != null) {
					ToastUtil.show(getActivity(), "暂无活动");
				}
			}

			@Override
			public void onFailure(int statusCode, byte[] rawData, Throwable error) {
				if (getActivity() != null) {
					ToastUtil.show(getActivity(), Prompts.of(error, "活动获取失败"));
				}
			}
		};
		// Example: setPage(1) asks SchoolNewsApi with the user's school code; setPage(2), or never
		// calling setPage, asks ClassNewsApi with the class code.
		if (page == 1) {
			new SchoolNewsApi().request(SmartApplication.userInfo.getSchoolcode(), "3", "1", callback);
		} else {
			new ClassNewsApi().request(SmartApplication.userInfo.getClasscode(), "3", "1", "0", callback);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), AnnInfoActivity.class);
		intent.putExtra("newsId", items.get(position).getId());
		startActivity(intent);
	}
}

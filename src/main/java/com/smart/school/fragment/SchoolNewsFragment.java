/*
 * Inflates the school news layout and, once the activity is created, finds its list and attaches a
 * SchoolNewsAdapter2 built with this fragment; no data is requested here.
 */
package com.smart.school.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.smart.school.R;

public class SchoolNewsFragment extends Fragment {
	private View rootView;
	private ListView listView;
	/**
	 * Built when the fragment is constructed, before inflater and the view are set.
	 */
	private BaseAdapter adapter = new SchoolNewsAdapter2(this);
	LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_school_news, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (ListView) rootView.findViewById(R.id.lv_school_news);
		listView.setAdapter(adapter);
	}
}

/*
 * Keeps the inflater it is given and returns the base Fragment's view, which is null by default,
 * so it shows no layout of its own.
 */
package com.smart.school.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SchoolListFragment extends Fragment {
	private LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}

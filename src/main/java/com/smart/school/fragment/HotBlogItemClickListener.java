/*
 * Turns a tap on a hot post row into a start of DaliyInfoActivity. It passes type 1 and the id of
 * the tapped post, taken from the fragment's hotBlogs list.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.DaliyInfoActivity;

/** HotBlogFragment: a post opens in DaliyInfoActivity as a blog post (type 1). */
public class HotBlogItemClickListener implements AdapterView.OnItemClickListener {

	private final HotBlogFragment owner;

	public HotBlogItemClickListener(HotBlogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.getActivity(), DaliyInfoActivity.class);
		intent.putExtra("type", 1);
		// The row's position is used as the index into hotBlogs, so tapping row 2 sends the id of
		// hotBlogs.get(2).
		intent.putExtra("id", owner.hotBlogs.get(position).getId());
		owner.startActivity(intent);
	}
}

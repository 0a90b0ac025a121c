/*
 * Opens MyBlogActivity for the tapped blog owner, passing its uid under "uid". The position
 * indexes blogHosts directly, which matches because BlogHostFragment adds no header rows.
 */
package com.smart.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.smart.school.MyBlogActivity;

/** BlogHostFragment: an owner opens that owner's blog page (MyBlogActivity with the owner's uid). */
public class BlogHostItemClickListener implements AdapterView.OnItemClickListener {

	private final BlogHostFragment owner;

	public BlogHostItemClickListener(BlogHostFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.getActivity(), MyBlogActivity.class);
		intent.putExtra("uid", owner.blogHosts.get(position).getUid());
		owner.startActivity(intent);
	}
}

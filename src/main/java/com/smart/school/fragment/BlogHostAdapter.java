/*
 * Renders BlogHostFragment's blogHosts into item_blog_host rows, each showing the owner's name and
 * a picture loaded through BitmapHelper. It reads the fragment's list and inflater directly, so
 * onCreateView must have run before the first getView. The fragment's callback refreshes the rows
 * through notifyDataSetChanged.
 */
package com.smart.school.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.school.R;
import com.smart.school.api.entity.BlogHostEntity;
import com.smart.school.util.BitmapHelper;

/** BlogHostFragment's rows: an owner's picture and name. */
public class BlogHostAdapter extends BaseAdapter {

	private final BlogHostFragment owner;

	public BlogHostAdapter(BlogHostFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.blogHosts.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.blogHosts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.inflater.inflate(R.layout.item_blog_host, parent, false);
		}
		BlogHostEntity e = owner.blogHosts.get(position);
		((TextView) convertView.findViewById(R.id.blog_host_name)).setText(e.getRname());
		// The picture is requested on every bind, so a recycled row is pointed at the current
		// owner's image.
		BitmapHelper.displayImage((ImageView) convertView.findViewById(R.id.blog_host_pic), e.getTxpic());
		return convertView;
	}
}

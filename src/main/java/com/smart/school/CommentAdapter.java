/*
 * Adapts BlogInfoActivity's comments without a list of its own: every call picks the list again
 * from topicDetails or blogInfo, so replacing either field and notifying is enough to refresh.
 */
package com.smart.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.smart.school.api.bean.DaliyCommentBean;

import java.util.ArrayList;
import java.util.List;

/** BlogInfoActivity's comments: a topic's, else the entry's. */
public class CommentAdapter extends BaseAdapter {

	private final BlogInfoActivity owner;

	public CommentAdapter(BlogInfoActivity owner) {
		this.owner = owner;
	}

	private List<DaliyCommentBean> comments() {
		List<DaliyCommentBean> l = null;
		// topicDetails wins whenever it is set, even if blogInfo has comments; a missing list
		// becomes a new empty one, so the count is 0 instead of a NullPointerException.
		if (owner.topicDetails != null) {
			l = owner.topicDetails.getBeans();
		} else if (owner.blogInfo != null) {
			l = owner.blogInfo.getBeans();
		}
		return l == null ? new ArrayList<DaliyCommentBean>() : l;
	}

	@Override
	public int getCount() {
		return comments().size();
	}

	@Override
	public Object getItem(int position) {
		return comments().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row binding is shared with the other comment list through CommentRows.
		return CommentRows.bind(owner.layoutInflater, convertView, parent, comments().get(position));
	}
}

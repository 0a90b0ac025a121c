/*
 * Static helper shared by the comment adapters to fill one reused or newly inflated
 * item_blog_comment row.
 */
package com.smart.school;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.school.api.bean.DaliyCommentBean;

/** One comment row (item_blog_comment) of the blog and diary detail pages: who, to whom, what, when. */
final class CommentRows {

	private CommentRows() {
	}

	static View bind(LayoutInflater inflater, View convertView, ViewGroup parent, DaliyCommentBean c) {
		// A recycled view without comment_content belongs to another layout, so a fresh row is
		// inflated rather than binding into the wrong views.
		if (convertView == null || convertView.findViewById(R.id.comment_content) == null) {
			convertView = inflater.inflate(R.layout.item_blog_comment, parent, false);
		}
		((TextView) convertView.findViewById(R.id.comment_name)).setText(c.getRname());
		((TextView) convertView.findViewById(R.id.comment_content)).setText(TextUtils.isEmpty(c.getToname())
				? c.getContent() : "回复 " + c.getToname() + ": " + c.getContent());
		((TextView) convertView.findViewById(R.id.comment_time)).setText(c.getAddtime());
		return convertView;
	}
}

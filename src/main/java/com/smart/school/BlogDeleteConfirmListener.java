package com.smart.school;

/** MyBlogListActivity's delete question: "确定" deletes the long-pressed post, as the diary's question does an entry. */
public class BlogDeleteConfirmListener extends DeleteConfirmListener {

	public BlogDeleteConfirmListener(MyBlogListActivity owner, int index) {
		super(owner, owner.blogs, owner.adapter, index);
	}
}

/*
 * Asks the server for one page of the most read blog posts, starting at the given row id.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** The most read blog posts (HotBowenEntity list), from row id on, page by page. */
public class HotBlogApi {

	public void getHotBlogs(String id, String page, BaseHandler<?> handler) {
		ApiClient.post("hotblogs", handler, "id", id, "page", page);
	}
}

/*
 * Posts fname daliylist, the same call MyBlogListApi uses. Here it carries the caller's start id
 * and the user's uid as fuid.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A user's blog posts or diary entries (type "1" blog, "0" diary) as DaliyEntity rows, from row id on, page by page. */
public class UserBlogListApi<T> {

	public void request(String id, String page, String type, String uid, BaseHandler<?> handler) {
		ApiClient.post("daliylist", handler, "id", id, "page", page, "type", type, "fuid", uid);
	}
}

/*
 * Requests a page of the user's own entries of the given type; the id is always sent as "0".
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** The logged-in user's own blog posts (DaliyEntity rows), page by page. */
public class MyBlogListApi {

	public void request(String page, String type, BaseHandler<?> handler) {
		ApiClient.post("daliylist", handler, "id", "0", "page", page, "type", type);
	}
}

/*
 * Both methods post the same daliyinfo request with id and type; only their parameter names
 * differ.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/**
 * A blog post or diary entry with its comments (DaliyInfoEntity). load's flag is "1" for a blog post, "2"
 * for a diary entry; fetch's type is the detail page's type (1 class site, 2 my diary).
 */
public class CommentListApi {

	public void load(String id, String flag, BaseHandler<?> handler) {
		// flag goes out under the key type.
		ApiClient.post("daliyinfo", handler, "id", id, "type", flag);
	}

	public void fetch(String id, String type, BaseHandler<?> handler) {
		ApiClient.post("daliyinfo", handler, "id", id, "type", type);
	}
}

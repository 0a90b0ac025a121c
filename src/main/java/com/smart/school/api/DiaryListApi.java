package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A user's diary entries (DaliyEntity rows: the same list as UserBlogListApi, type "0"), and deleting one such row (a diary entry or a blog post). */
public class DiaryListApi<T> {

	public void fetch(String id, String page, String type, String uid, BaseHandler<?> handler) {
		new UserBlogListApi<T>().request(id, page, type, uid, handler);
	}

	public void delete(String id, BaseHandler<?> handler) {
		ApiClient.post("deldaliy", handler, "id", id);
	}
}

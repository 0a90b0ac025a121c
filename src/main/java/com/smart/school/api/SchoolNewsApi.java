/*
 * getNews posts schoolweb to fetch the front page. request posts schoolinfor, the same call
 * SchoolNoticeApi uses, and the type picks the news list.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A school's site: its front page (SchoolEntity: the school, latest notices and news), and its news list (type "2"). */
public class SchoolNewsApi {

	public void getNews(String schoolcode, BaseHandler<?> handler) {
		ApiClient.post("schoolweb", handler, "code", schoolcode);
	}

	public void request(String schoolcode, String type, String page, BaseHandler<?> handler) {
		ApiClient.post("schoolinfor", handler, "code", schoolcode, "type", type, "page", page);
	}
}

/*
 * Two ApiClient.post requests against a class site; both send the class code under the key code.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A class's site: its front page (ClassEntity: the class, latest notices and news), and its news list (type "2"). */
public class ClassNewsApi {

	public void getNews(String classcode, BaseHandler<?> handler) {
		ApiClient.post("classweb", handler, "code", classcode);
	}

	public void request(String classcode, String type, String page, String start, BaseHandler<?> handler) {
		// Sends the same classinfor request as ClassNoticeApi, with type choosing news ("2")
		// rather than notices ("1").
		ApiClient.post("classinfor", handler, "code", classcode, "type", type, "page", page, "start", start);
	}
}

/*
 * Sends a single classinfor request; ClassNewsApi.request sends the same fields, so the two differ
 * only in the type value passed.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A class's notices (SchoolGgEntity rows): type "1" notices, page, start ("0" from the newest). */
public class ClassNoticeApi {

	public void getClassNotices(String classcode, String type, String page, String start, BaseHandler<?> handler) {
		ApiClient.post("classinfor", handler, "code", classcode, "type", type, "page", page, "start", start);
	}
}

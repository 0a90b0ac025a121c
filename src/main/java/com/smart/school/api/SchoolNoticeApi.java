/*
 * Posts fname schoolinfor with the school code, type and page; SchoolNewsApi.request posts the
 * same call.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A school's notices (SchoolGgEntity rows): type "1" notices, page. */
public class SchoolNoticeApi {

	public void getSchoolNotices(String schoolcode, String type, String page, BaseHandler<?> handler) {
		ApiClient.post("schoolinfor", handler, "code", schoolcode, "type", type, "page", page);
	}
}

/*
 * Posts fname schoolalbums with start, page and code; the single code field takes either a school
 * code or a class code.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A school's albums (SchoolScanEntity rows): start, page, and the school's code or the code of one of its classes. */
public class SchoolAlbumApi {

	public void getSchoolAlbums(String start, String page, String code, BaseHandler<?> handler) {
		ApiClient.post("schoolalbums", handler, "start", start, "page", page, "code", code);
	}
}

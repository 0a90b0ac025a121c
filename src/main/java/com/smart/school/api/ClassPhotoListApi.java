/*
 * Sends a single albumphotos request: the album goes out as id, with start and page as strings.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** The photos of a class album (ClassScanEntity rows): start, page, album id. */
public class ClassPhotoListApi {

	public void request(String start, String page, String id, BaseHandler<?> handler) {
		ApiClient.post("albumphotos", handler, "start", start, "page", page, "id", id);
	}
}

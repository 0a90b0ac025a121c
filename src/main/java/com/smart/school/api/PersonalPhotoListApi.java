/*
 * Posts fname albumphotos with the start row, the page and the album id, all passed through as
 * strings.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** The photos of a personal album (PhotoEntity rows): start, page, album id. */
public class PersonalPhotoListApi {

	public void request(String start, String page, String id, BaseHandler<?> handler) {
		ApiClient.post("albumphotos", handler, "start", start, "page", page, "id", id);
	}
}

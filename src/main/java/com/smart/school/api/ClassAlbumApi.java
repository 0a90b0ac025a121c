/*
 * Sends a single classalbums request through ApiClient.post.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A class's albums (ClassAlbumEntity rows): start, page, class code. */
public class ClassAlbumApi {

	public void getClassAlbums(String start, String page, String classcode, BaseHandler<?> handler) {
		// classcode is sent under the key code; start and page pass through unchanged.
		ApiClient.post("classalbums", handler, "start", start, "page", page, "code", classcode);
	}
}

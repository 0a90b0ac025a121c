/*
 * Posts fname blogalbums with start, page and tp; the uid argument is sent under the name fuid.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A user's blog albums (BlogAlbumEntity rows): start, page, tp ("2" own blog, "1" family), the user's uid. */
public class SchoolScanApi {

	public void getSchoolScans(String start, String page, String tp, String uid, BaseHandler<?> handler) {
		ApiClient.post("blogalbums", handler, "start", start, "page", page, "tp", tp, "fuid", uid);
	}
}

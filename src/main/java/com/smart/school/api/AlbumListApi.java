/*
 * Sends a single request, albumlist, through ApiClient.post.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** The photos of a blog album (AlbumlistEntity rows); PhotoListActivity passes the album in type. */
public class AlbumListApi {

	public void request(String uid, String sid, String type, BaseHandler<?> handler) {
		// The uid argument goes out as fuid, because the uid field is the logged-in user's and
		// ApiClient.post adds it.
		ApiClient.post("albumlist", handler, "fuid", uid, "sid", sid, "type", type);
	}
}

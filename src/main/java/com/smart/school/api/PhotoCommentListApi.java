/*
 * Posts fname photocomments with the photo id and the type, and leaves the reply to the handler.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A blog album photo with its comments (AlbuminfoEntity). */
public class PhotoCommentListApi {

	public void request(String pid, String type, BaseHandler<?> handler) {
		ApiClient.post("photocomments", handler, "pid", pid, "type", type);
	}
}

/*
 * Wraps the addphotocomment request: each argument is sent under its own name through
 * ApiClient.post, and the reply goes to handler.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A comment on a photo; the reply is the photo's comments (DaliyCommentBean rows). */
public class AddCommentApi {

	public void request(String pid, String type, String uimg, String rname, String content, String remark,
			BaseHandler<?> handler) {
		// Null arguments are sent as empty strings by ApiClient.post.
		ApiClient.post("addphotocomment", handler, "pid", pid, "type", type, "uimg", uimg, "rname", rname, "content", content,
				"remark", remark);
	}
}

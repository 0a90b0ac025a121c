/*
 * Two versions of the addcomment request through ApiClient.post. comment sends an empty type and
 * names the author being answered. send carries a type and the id of the comment being answered.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Comments on an entry (DaliyInfoActivity) or on a detail page of a given type (8 a topic), as a reply or not. */
public class CommentApi {

	/** A comment on entry id; toUid/toName the author of the comment it answers, or empty. */
	public void comment(String id, String content, String uimg, String rname, String toUid, String toName,
			BaseHandler<?> handler) {
		// type is always the empty string here; null toUid or toName are sent as empty strings.
		ApiClient.post("addcomment", handler, "id", id, "type", "", "content", content, "uimg", uimg, "rname", rname,
				"touid", toUid, "toname", toName);
	}

	/** A comment on id of this type; replyToId the comment it answers, or empty. */
	public void send(String id, String type, String uimg, String rname, String replyToId, String content,
			BaseHandler<?> handler) {
		// Sends replyid instead of touid and toname, so the reply points at a comment rather than
		// a user.
		ApiClient.post("addcomment", handler, "id", id, "type", type, "content", content, "uimg", uimg, "rname", rname,
				"replyid", replyToId);
	}
}

/*
 * Posts familynotices with the family id and notice type through ApiClient.post.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A family's notices of a type (SchoolGgEntity rows), newest first. */
public class FamilyNoticeApi {

	public void load(String fid, String type, BaseHandler<?> handler) {
		ApiClient.post("familynotices", handler, "fid", fid, "type", type);
	}
}

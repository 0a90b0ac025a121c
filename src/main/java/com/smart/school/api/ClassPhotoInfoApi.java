/*
 * Posts photoinfo with type and pid through ApiClient, and the reply goes to handler.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A class photo with its comments (PhotoInfoEntity). */
public class ClassPhotoInfoApi {

	public void request(String type, String pid, BaseHandler<?> handler) {
		ApiClient.post("photoinfo", handler, "type", type, "pid", pid);
	}
}

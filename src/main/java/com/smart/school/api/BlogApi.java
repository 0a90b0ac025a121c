/*
 * Two ApiClient.post requests, grzl and bloghosts.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A blog owner's personal information (GrzlEntity), and the blog owners (BlogHostEntity list, most read first). */
public class BlogApi {

	public void getPersonalInfo(String uid, BaseHandler<?> handler) {
		// The blog owner's uid goes out as fuid, leaving uid to ApiClient's logged-in value.
		ApiClient.post("grzl", handler, "fuid", uid);
	}

	public void getBlogHosts(BaseHandler<?> handler) {
		// Sends no fields beyond fname and the logged-in uid.
		ApiClient.post("bloghosts", handler);
	}
}

/*
 * Posts fname useractives with the user's uid, sent under the name fuid.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** What a user did lately (ActiveBlogEntity list), shown on the user's blog page. */
public class UserActivityApi {

	public void getUserActivities(String uid, BaseHandler<?> handler) {
		ApiClient.post("useractives", handler, "fuid", uid);
	}
}

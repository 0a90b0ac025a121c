/*
 * Posts friendactives with no fields of its own; the logged-in uid picks the friends.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** What the logged-in user's friends did lately (FriendActiveEntity list). */
public class FriendActiveApi {

	public void getFriendActives(BaseHandler<?> handler) {
		ApiClient.post("friendactives", handler);
	}
}

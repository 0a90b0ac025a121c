/*
 * Posts daliyforward with the entry id and the target type through ApiClient.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Forwards (转载) entry id into the logged-in user's own blog ("1") or diary ("0"). */
public class DaliyForwardApi {

	public void forward(String id, String type, BaseHandler<?> handler) {
		ApiClient.post("daliyforward", handler, "id", id, "type", type);
	}
}

/*
 * Asks the server for the hot topics list; the handler is the call's only argument.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** The hot topics (HotTopicEntity list). */
public class HotTopicApi {

	public void getHotTopics(BaseHandler<?> handler) {
		ApiClient.post("hottopics", handler);
	}
}

/*
 * Posts fname topicinfo with the topic id and the type, as the caller passes them.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A topic with its comments (HotdetailsEntity). */
public class TopicApi {

	public void fetch(String type, String id, BaseHandler<?> handler) {
		ApiClient.post("topicinfo", handler, "type", type, "id", id);
	}
}

/*
 * Posts feedback with the text and a contact number, and ApiClient adds the sender's uid.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Sending the user's feedback with a contact number. */
public class FeedbackApi {

	public void submit(String content, String contact, BaseHandler<?> handler) {
		ApiClient.post("feedback", handler, "content", content, "contact", contact);
	}
}

/*
 * Posts the request named "shortcut" through ApiClient, and the reply goes to the handler passed
 * in, such as ShortCutCallback.
 */
package com.smart.school.thirdparty;

import com.smart.school.BaseHandler;
import com.smart.school.api.ApiClient;

/** The list of partner apps ("快乐外语") shown as shortcuts. */
public class ShortCutRequest {

	public void request(BaseHandler<?> handler) {
		ApiClient.post("shortcut", handler);
	}
}

/*
 * Posts fname userinfo with the uid and hands the reply to the handler.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** A user's information (UserInfoEntity) by uid. */
public class UserInfoApi {

	public void request(String uid, BaseHandler<?> handler) {
		ApiClient.post("userinfo", handler, "uid", uid);
	}
}

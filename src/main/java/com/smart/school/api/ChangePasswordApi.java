/*
 * Posts changepwd with the new password, and ApiClient's logged-in uid picks the account.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Changing the logged-in user's password. */
public class ChangePasswordApi {

	public void changePassword(String pwd, BaseHandler<?> handler) {
		ApiClient.post("changepwd", handler, "pwd", pwd);
	}
}

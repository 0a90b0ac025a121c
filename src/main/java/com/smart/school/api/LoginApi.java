/*
 * Posts the login, account-check and logout calls. Each call sends the push device token along
 * with the credentials or the session token.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Logging in and out. A successful login replies with the user (UserInfoEntity). */
public class LoginApi {

	public void login(String userid, String pwd, String deviceToken, BaseHandler<?> handler) {
		ApiClient.post("login", handler, "userid", userid, "pwd", pwd, "devicetoken", deviceToken);
	}

	/** Logs in the account just registered with this phone and name. */
	public void request(String phone, String name, String deviceToken, BaseHandler<?> handler) {
		// Posts fname checkaccount with the phone and name instead of a password.
		ApiClient.post("checkaccount", handler, "phone", phone, "name", name, "devicetoken", deviceToken);
	}

	public void logout(String token, String deviceToken, BaseHandler<?> handler) {
		ApiClient.post("logout", handler, "token", token, "devicetoken", deviceToken);
	}
}

/*
 * Sends the SMS code through the sendCode method of an ApiClient instance. Registration then posts
 * every form field plus the code, under the names the server expects.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Registering a new account, with the SMS code sent to its phone. */
public class RegisterApi {

	public void sendSmsCode(String phone, int type, BaseHandler<?> handler) {
		// Unlike the other calls, this one goes through a new ApiClient instance rather than the
		// static post.
		new ApiClient().sendCode(phone, type, handler);
	}

	public void register(String name, String pwd, String gender, String birthday, String province, String city,
			String school, String identity, String phone, String smsCode, BaseHandler<?> handler) {
		// gender is sent as sex, and smsCode as code.
		ApiClient.post("register", handler, "name", name, "pwd", pwd, "sex", gender, "birthday", birthday,
				"province", province, "city", city, "school", school, "identity", identity, "phone", phone,
				"code", smsCode);
	}
}

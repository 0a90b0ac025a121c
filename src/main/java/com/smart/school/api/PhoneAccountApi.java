/*
 * Two calls meant to be made in order: verifyCode posts the phone and the SMS code, then
 * resetPassword posts the phone and its new password.
 */
package com.smart.school.api;

import com.smart.school.BaseHandler;

/** Finding a password: the SMS code checked, then the password reset for the phone's verified account. */
public class PhoneAccountApi {

	public void verifyCode(String phone, String code, BaseHandler<?> handler) {
		ApiClient.post("verifycode", handler, "phone", phone, "code", code);
	}

	public void resetPassword(String phone, String pwd, BaseHandler<?> handler) {
		ApiClient.post("resetpwd", handler, "phone", phone, "pwd", pwd);
	}
}

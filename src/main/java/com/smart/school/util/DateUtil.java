package com.smart.school.util;

/** Input checks of the account screens. */
public class DateUtil {

	/** A mobile number (see ToastUtil.isMobileNumber). */
	public static boolean isMobileNumber(String text) {
		return ToastUtil.isMobileNumber(text);
	}

	/** A phone an SMS code can go to: a mobile number. */
	public static boolean isPhoneNumber(String text) {
		return ToastUtil.isMobileNumber(text);
	}

	/** A real name: 2 to 10 Chinese characters. */
	public static boolean isChineseName(String text) {
		return text != null && text.matches("^[\\u4e00-\\u9fa5]{2,10}$");
	}
}

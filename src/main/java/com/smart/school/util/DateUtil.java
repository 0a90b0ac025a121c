/*
 * Static checks and helpers for the account screens. It covers name and phone formats (mobile
 * checks go to ToastUtil), the current time as text, a text comparison of two times, and a double
 * back-press exit. The exit timer is one static field shared by every activity.
 */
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

	/** The time now as the lists show when they were last loaded: yyyy-MM-dd HH:mm. */
	public static String getCurrentTime() {
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared across
		// threads.
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date());
	}

	public static String now() {
		return getCurrentTime();
	}

	/** A name (principal, applicant): 2 to 10 Chinese characters or letters. */
	public static boolean isValidName(String text) {
		return text != null && text.matches("^[\\u4e00-\\u9fa5A-Za-z]{2,10}$");
	}

	/** A phone on an application form: a mobile number. */
	public static boolean isValidPhone(String text) {
		return ToastUtil.isMobileNumber(text);
	}

	public static boolean isMobile(String text) {
		return ToastUtil.isMobileNumber(text);
	}

	/** end is after start (both "yyyy-MM-dd HH:mm", or a prefix of it: compared as text). */
	public static boolean isEndLater(String start, String end) {
		// Zero-padded, fixed-width fields make text order match time order, so "12:00" counts as
		// later than "09:30".
		return start != null && end != null && end.trim().compareTo(start.trim()) > 0;
	}

	/**
	 * Time of the last press that showed the prompt. It is reset to 0 after an exit so the next
	 * press prompts again.
	 */
	private static long lastBackTime;

	/** Back on a top screen: the first press asks for a second one, a second within 2 s leaves the app. */
	public static void handleBackKey(android.app.Activity activity) {
		long now = System.currentTimeMillis();
		// Example: a press at 0 ms prompts, a press at 1500 ms finishes the activity, and a press
		// at 2500 ms would prompt anew.
		if (now - lastBackTime > 2000) {
			lastBackTime = now;
			ToastUtil.show(activity, "再按一次退出程序");
		} else {
			lastBackTime = 0;
			activity.finish();
		}
	}

	/** Back from a screen that must not be skipped: the same double press. */
	public static void goBack(android.app.Activity activity) {
		handleBackKey(activity);
	}
}

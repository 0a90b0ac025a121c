package com.smart.school.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.regex.Pattern;

/** Toasts, the app's version text and the phone number formats. */
public class ToastUtil {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern PHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** "版本号：<versionName>" of the installed app. */
	public static String getAppVersion(Context context) {
		try {
			return "版本号：" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** A mobile number: 11 digits starting 13-19. */
	public static boolean isMobileNumber(String text) {
		return text != null && MOBILE.matcher(text).matches();
	}

	/** A landline number with its area code: 0xx(x)-xxxxxxx(x). */
	public static boolean isPhoneNumber(String text) {
		return text != null && PHONE.matcher(text).matches();
	}
}

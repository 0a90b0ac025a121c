/*
 * Collects small static helpers: short toasts, dp-to-pixel conversion, activity launching, version
 * and footer text, phone patterns and progress dialogs. The context-free helpers dp2px, getContext
 * and getBitmapUtils read the context held by ContextInitializer. UpdateChecker strips the prefix
 * from getAppVersion's text to get the bare version name.
 */
package com.smart.school.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.regex.Pattern;

/** Toasts, the app's version text and the phone number formats. */
public class ToastUtil {

	/**
	 * Example: "13000000000" matches. "12000000000" fails on its second digit, and a 10-digit
	 * number fails on length.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * A leading 0, then two or three more area digits, an optional hyphen, then 7 or 8 digits.
	 * Both "010-1234567" and "07551234567" match.
	 */
	private static final Pattern PHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) {
		show(context, msg);
	}

	/** dp in pixels of this screen, rounded. */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 1.3 dp at density 2.0 gives 2.6
		// + 0.5 = 3.1, so 3 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/** Opens cls from activity with bundle as its extras. */
	public static void startActivity(android.app.Activity activity, Class<?> cls, android.os.Bundle bundle) {
		android.content.Intent intent = new android.content.Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	/** "版本号：<versionName>" of the installed app. */
	public static String getAppVersion(Context context) {
		try {
			return "版本号：" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns empty text, without the prefix, when the package is not found.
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

	/** dp in pixels of the app's display. */
	public static int dp2px(float dp) {
		// Uses the same rounding as dpToPx, but with the display of the context that
		// ContextInitializer holds.
		return (int) (dp * ContextInitializer.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The sex as the screens show it: "1" 男, "2" 女 (RegisterActivity's gender), else empty. */
	public static String getSexText(String sex) {
		return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
	}

	/** The footer of the start and login screens: the app's name and version. */
	public static String getFooterText(Context context) {
		return "智乐园 " + getAppVersion(context);
	}

	/** A progress dialog with this message, not shown yet. */
	public static android.app.ProgressDialog createProgressDialog(Context context, String message) {
		android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
		dialog.setMessage(message);
		// The dialog is not cancelable, so the back key does not close it and the caller has to
		// dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}

	/** The app's context. */
	public static Context getContext() {
		return ContextInitializer.getInstance().getContext();
	}

	/** An image loader of the app's. */
	public static com.lidroid.xutils.BitmapUtils getBitmapUtils() {
		// Returns a new loader on each call, without the size limit that BitmapHelper sets.
		return new com.lidroid.xutils.BitmapUtils(ContextInitializer.getInstance().getContext());
	}
}

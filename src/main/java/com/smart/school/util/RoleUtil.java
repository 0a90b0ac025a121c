package com.smart.school.util;

import android.content.Context;
import android.content.SharedPreferences;

/** What the app keeps about the user between runs ("userinfo" preferences): uid and push device token. */
public class RoleUtil {

	private static RoleUtil instance;
	private final Context app;
	private final SharedPreferences prefs;

	private RoleUtil(Context context) {
		app = context.getApplicationContext();
		prefs = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	public static synchronized RoleUtil getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new RoleUtil(context);
		}
		return instance;
	}

	public String getUid() {
		return prefs.getString("uid", "");
	}

	public void setUid(String uid) {
		prefs.edit().putString("uid", uid == null ? "" : uid).apply();
	}

	public String getDeviceToken() {
		return prefs.getString("deviceToken", "");
	}

	public void setDeviceToken(String token) {
		prefs.edit().putString("deviceToken", token == null ? "" : token).apply();
	}
}

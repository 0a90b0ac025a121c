/*
 * Keeps per-user settings in a private SharedPreferences file through a lazily built singleton.
 * The role is read from the in-memory SmartApplication.userInfo instead. Setters write with
 * apply(), so the in-memory values change at once and the disk write follows in the background.
 * Null uid and token are stored as empty text, which matches the getters' empty default, so an
 * empty string means none either way.
 */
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
		// Synchronized, and compares application contexts by identity, so the singleton is rebuilt
		// only when called with a different application instance.
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new RoleUtil(context);
		}
		return instance;
	}

	/** The logged-in user's current role (UserInfoEntity r: 1 student, 2 parent, 4 teacher, 8 admin; 0 none). */
	public static int getRole() {
		com.smart.school.api.entity.UserInfoEntity user = com.smart.school.application.SmartApplication.userInfo;
		// Read from the session object, not from preferences, so the result is 0 whenever userInfo
		// is null.
		return user == null ? 0 : user.getR();
	}

	public static int getRoleType() {
		return getRole();
	}

	public static int currentRole() {
		return getRole();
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

	/** Also kept as the device token the login sends (LoginActivity, when push hands one out late). */
	public void saveDeviceToken(String token) {
		setDeviceToken(token);
	}

	/** The remembered account: {account, password} (the password only while "remember" is ticked). */
	public String[] getAccount() {
		// Example: after saveAccount("a", "p", false) this returns {"a", ""}.
		return new String[] { prefs.getString("account", ""), prefs.getString("pwd", "") };
	}

	/** Keeps the account of a successful login, its password only when remember is set. */
	public void saveAccount(String account, String pwd, boolean remember) {
		prefs.edit().putString("account", account).putString("pwd", remember ? pwd : "")
				.putBoolean("remember", remember).apply();
	}

	public boolean isRememberPassword() {
		return prefs.getBoolean("remember", false);
	}

	/** The login guide shows until the user has closed it once. */
	public boolean isShowGuide() {
		return prefs.getBoolean("showGuide", true);
	}

	public void setShowGuide(boolean show) {
		prefs.edit().putBoolean("showGuide", show).apply();
	}

	/** Logout: forgets the user and the remembered password (the account name stays for the login screen). */
	public void clear() {
		// The account, the remember flag, the guide flag and the device token are left in place.
		prefs.edit().remove("uid").remove("pwd").apply();
	}
}

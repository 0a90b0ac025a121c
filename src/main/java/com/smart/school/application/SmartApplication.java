/*
 * Starts the app process: it stores the application context, initializes the context helper,
 * enables the push agent and settles a device token, then installs the push handlers and restores
 * the session user from the stored uid. The static fields hold the session user, its uid, the
 * device token and the push callbacks, so any screen can read them without a reference to this
 * object. The order in onCreate matters because later steps use the context and the push agent set
 * up by earlier ones.
 */
package com.smart.school.application;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.smart.school.api.entity.UserInfoEntity;
import com.smart.school.manager.SchoolDataManager;
import com.smart.school.util.ContextInitializer;
import com.smart.school.util.RoleUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

@SuppressLint({ "ShowToast", "HandlerLeak" })
public class SmartApplication extends Application {

	// Stays null unless initUser finds a non-empty stored uid; the chat screens read getUid() from
	// it directly.
	public static volatile UserInfoEntity userInfo = null;

	public static String uid = "";

	// the logged-in user as the settings and site screens name it (the same entity as userInfo), the token its
	// logout sends, and its uid
	public static volatile UserInfoEntity user = null;
	public static String token = "";
	public static String userId = "";

	private PushAgent pushAgent;
	public static String deviceToken = "";
	public static IUmengRegisterCallback registerCallback;
	public static IUmengUnregisterCallback unregisterCallback;

	private void setupPushHandlers() {
		// 自定义消息的回调方法
		PushMessageHandler messageHandler = new PushMessageHandler(this);
		pushAgent.setMessageHandler(messageHandler);

		PushNotificationClickHandler notificationClickHandler = new PushNotificationClickHandler(this);
		pushAgent.setNotificationClickHandler(notificationClickHandler);

		// 注册及反注册回调接口
		registerCallback = new PushRegisterCallback(this);
		pushAgent.setRegisterCallback(registerCallback);

		unregisterCallback = new PushUnregisterCallback(this);
		pushAgent.setUnregisterCallback(unregisterCallback);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;

		ContextInitializer initializer = ContextInitializer.getInstance();
		initializer.init(this);

		pushAgent = PushAgent.getInstance(this);
		pushAgent.setDebugMode(false);
		pushAgent.enable(registerCallback);

		// A fresh process still has the empty initial value here, so the registration id is read
		// and also persisted through RoleUtil.
		if ("".equals(deviceToken)) {
			deviceToken = pushAgent.getRegistrationId();
			RoleUtil.getInstance(appContext).setDeviceToken(deviceToken);
		}

		setupPushHandlers();
		initUser();
	}

	private void initUser() {
		uid = RoleUtil.getInstance(this).getUid();
		userId = uid;
		String token = RoleUtil.getInstance(this).getDeviceToken();
	
		// Uses the push registration id when nothing is stored; otherwise it keeps the stored
		// token.
		deviceToken = "".equals(token) ? pushAgent.getRegistrationId() : RoleUtil.getInstance(this).getDeviceToken();

		// Only a stored uid creates a session user, and that user holds just the uid; userInfo and
		// user are then the same object.
		if (!TextUtils.isEmpty(uid)) {
			userInfo = new UserInfoEntity();
			userInfo.setUid(uid);
			user = userInfo;
		}
		SchoolDataManager.getInstance().load();
	}

	static Context appContext;

	public static Context getContext() {
		return appContext;
	}

}

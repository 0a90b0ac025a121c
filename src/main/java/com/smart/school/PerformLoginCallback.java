/*
 * Handles the login request's reply. On success the user is stored through keepUser, and only then
 * is LOGGED_IN posted to the login screen's handler. On failure a toast shows and nothing is
 * stored. keepUser is static and needs only a Context, so it does not depend on the login screen.
 */
package com.smart.school;

import android.content.Context;

import com.smart.school.api.entity.UserInfoEntity;
import com.smart.school.application.SmartApplication;
import com.smart.school.store.DataStore;
import com.smart.school.util.RoleUtil;

/**
 * The login screen's login: on success the user is kept as the logged-in one (the account remembered, its
 * password too when "remember" is ticked) and the screen's handler opens the home screen; a refusal shows the
 * server's prompt.
 */
public class PerformLoginCallback extends BaseHandler<UserInfoEntity> {

	private final LoginActivity owner;
	private final String userid;
	private final String pwd;

	public PerformLoginCallback(LoginActivity owner, BaseActivity activity, boolean showLoading, String userid,
			String pwd) {
		super(activity, showLoading);
		this.owner = owner;
		this.userid = userid;
		this.pwd = pwd;
	}

	@Override
	public void onSuccess(int statusCode, UserInfoEntity data, byte[] rawData) {
		// The remember box is read when the reply arrives, not when the request was sent.
		keepUser(owner, data, userid, pwd, owner.rememberCheckBox.isChecked());
		// Posted after keepUser returns, so the handler finds the SmartApplication fields already
		// filled.
		owner.loginHandler.sendEmptyMessage(LoginHandler.LOGGED_IN);
	}

	@Override
	public void onFailure(int statusCode, byte[] rawData, Throwable error) {
		owner.showToast(Prompts.of(error, "登录失败"));
	}

	/** The logged-in user, as the app's screens read it and as the next start finds it. */
	static void keepUser(Context context, UserInfoEntity user, String account, String pwd, boolean remember) {
		// The same user object and uid go into several static fields, so code reading any one of
		// them sees this user.
		SmartApplication.userInfo = user;
		SmartApplication.user = user;
		SmartApplication.uid = user.getUid();
		SmartApplication.userId = user.getUid();
		SmartApplication.token = user.getUid();
		RoleUtil roleUtil = RoleUtil.getInstance(context);
		roleUtil.setUid(user.getUid());
		roleUtil.saveAccount(account, pwd, remember);
		// The state "true" is written last, after the uid and account are saved.
		DataStore.getInstance(context).saveState("true");
	}
}

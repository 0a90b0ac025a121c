/*
 * Splash screen that starts push registration, shows a footer line pinned to the bottom, and
 * drives the next step through a SplashHandler and a SplashRunnable posted on the same handler.
 * autoLogin and jumpAfterDelay are package-level hooks for those helpers: one sends credentials
 * and the device token to LoginApi, the other schedules JumpRunnable.
 */
package com.smart.school;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.school.api.LoginApi;
import com.smart.school.application.SmartApplication;
import com.smart.school.util.ToastUtil;
import com.umeng.message.PushAgent;

/**
 * 启动页面
 * 
 */
public class FlashActivity extends Activity {

	private PushAgent pushAgent;
	private FrameLayout bottomContainer;

	String launchActivityName = "";

	/**
	 * 自动登录用户
	 * 
	 * @param userid
	 *            用户ID
	 * @param pwd
	 *            密码
	 */
	final void autoLogin(String userid, String pwd) {
		LoginApi loginApi = new LoginApi();
		loginApi.login(userid, pwd, SmartApplication.deviceToken,
				new AutoLoginCallback(this, userid, pwd));
	}


	/**
	 * 延时2.5秒后执行跳转
	 */
	final void jumpAfterDelay() {
		// JumpRunnable is posted 2500 ms later on the same handler that receives message 0 from
		// onCreate.
		handler.postDelayed(new JumpRunnable(this), 2500);
	}

	@SuppressLint("HandlerLeak") private Handler handler = new SplashHandler(this) ;

	/**
	 * 初始化推送
	 */
	public void initPush() {

		pushAgent = PushAgent.getInstance(this);
		pushAgent.onAppStart();
		// The registration result is reported to SmartApplication.registerCallback.
		pushAgent.enable(SmartApplication.registerCallback);

	}

	private Runnable splashRunnable = new SplashRunnable(this) ;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash);
		
		launchActivityName = getIntent().getStringExtra("activityName");
		

		// Push starts before splashRunnable is posted and message 0 is sent, so both handler steps
		// run after it.
		initPush();

		bottomContainer = (FrameLayout) findViewById(R.id.fl_bottom_container);

		handler.post(splashRunnable);

		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		TextView bottomTextView = new TextView(this);
		bottomTextView.setText(ToastUtil.getFooterText(this));
		bottomTextView.setTextColor(getResources().getColor(R.color.white));
		bottomTextView.setTextSize(16);
		bottomTextView.setBackground(null);
		bottomTextView.setPadding(0, 0, 0, 20);
		bottomTextView.setLayoutParams(param);

		bottomContainer.addView(bottomTextView);

		// Message 0 is queued behind splashRunnable, which was posted earlier on the same handler.
		handler.sendEmptyMessage(0);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

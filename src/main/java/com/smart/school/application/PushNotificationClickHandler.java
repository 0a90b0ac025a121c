/*
 * Subclass of the push library's notification-click handler. It keeps the application it was built
 * with and overrides no behaviour.
 */
package com.smart.school.application;

import com.umeng.message.UmengNotificationClickHandler;

/** The app's handler of push notification clicks (the stand-in push posts none). */
public class PushNotificationClickHandler extends UmengNotificationClickHandler {

	private final SmartApplication application;

	public PushNotificationClickHandler(SmartApplication application) {
		this.application = application;
	}
}

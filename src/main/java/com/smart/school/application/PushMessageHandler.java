/*
 * Subclass of the push library's message handler. It keeps the application it was built with and
 * overrides no behaviour.
 */
package com.smart.school.application;

import com.umeng.message.UmengMessageHandler;

/** The app's handler of push messages (the stand-in push delivers none). */
public class PushMessageHandler extends UmengMessageHandler {

	private final SmartApplication application;

	public PushMessageHandler(SmartApplication application) {
		this.application = application;
	}
}

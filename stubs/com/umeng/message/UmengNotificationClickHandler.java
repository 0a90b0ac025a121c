// Stand-in for Umeng push's notification click handler (com.umeng.message, not served): the type the
// app's own handler extends and hands to PushAgent; the stand-in's PushAgent posts no notifications.
package com.umeng.message;

/**
 * This class is empty here, whereas Umeng's version has the methods that act on a tapped
 * notification, such as launchApp and openUrl.
 */
public class UmengNotificationClickHandler {
}

/*
 * Helpers for tests of the Java screens. They cover a login through LoginApi that leaves
 * SmartApplication.userInfo set as the login screen would, waits on toast texts and short view
 * accessors by id. There is also a real touch tap. All waiting goes through ServerTest.waitFor, so
 * replies delivered on the main looper are seen.
 */
package com.smart.school.javaapp

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.smart.school.BaseHandler
import com.smart.school.ServerTest
import com.smart.school.api.LoginApi
import com.smart.school.api.entity.UserInfoEntity
import com.smart.school.application.SmartApplication
import org.robolectric.shadows.ShadowToast

/**
 * The Java app's login as its login callback leaves it (SmartApplication.userInfo from the server's reply),
 * through the real LoginApi against the stand-in (the login screen itself, to the home screen: start/StartSessions.kt javaHome).
 */
fun ServerTest.javaLogin(account: String = "wanglaoshi", password: String = "teach123"): UserInfoEntity {
    var user: UserInfoEntity? = null
    var failed: Throwable? = null
    // The handler records either outcome, and waitFor then idles until one of them is set.
    LoginApi().login(account, password, SmartApplication.deviceToken, object : BaseHandler<UserInfoEntity>(null, false) {
        override fun onSuccess(statusCode: Int, data: UserInfoEntity, rawData: ByteArray?) { user = data }
        // A failure without a Throwable is still recorded, so the wait ends.
        override fun onFailure(statusCode: Int, rawData: ByteArray?, error: Throwable?) { failed = error ?: Exception() }
    })
    waitFor("login") { user != null || failed != null }
    // The user is stored before returning, so screens started next find it; a failure throws with
    // the failure's message.
    SmartApplication.userInfo = user ?: throw AssertionError("login failed: ${failed?.message}")
    return user!!
}

fun ServerTest.toast(text: String) = waitFor("toast '$text' (last: ${ShadowToast.getTextOfLatestToast()})") {
    ShadowToast.getTextOfLatestToast() == text
}

fun android.app.Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
fun android.app.Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

/** A finger's tap on view: a down and an up at its middle, sent to the screen's window as a touch is. */
fun android.app.Activity.finger(view: View) {
    // Pending main-looper tasks run first, so the view's position and size reflect them.
    val main = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).apply { idle() }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    // Example: a view at (100, 200) in the window, 80 by 40 px, is tapped at (140, 220).
    val y = at[1] + view.height / 2f
    val t = android.os.SystemClock.uptimeMillis()
    // Both events go to the decor view, so they pass through the view tree as a real touch would,
    // reaching any parent that intercepts.
    window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    // Half a second of looper time lets the click and any short delays the tap posted run.
    main.idleFor(java.time.Duration.ofMillis(500))
}

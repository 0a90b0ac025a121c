/*
 * Puts tests of the Java side on a known session. freshJavaStart clears SmartApplication's static
 * login state. javaHome logs in through LoginActivity and starts FirstActivity with the intent the
 * login produced, defaulting to the wanglaoshi teacher account.
 */
package com.smart.school.javaapp.start

import android.content.Intent
import com.smart.school.FirstActivity
import com.smart.school.LoginActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.application.SmartApplication
import com.smart.school.javaapp.type

/** A new process's login state (the test sandbox keeps the statics of earlier tests). */
fun freshJavaStart() {
    SmartApplication.token = ""
    SmartApplication.user = null
    SmartApplication.userInfo = null
}

/** Logs in on the Java login screen and starts the home screen with the intent the login opened. */
fun ServerTest.javaHome(account: String = "wanglaoshi", password: String = "teach123"): FirstActivity {
    freshJavaStart()
    val login = start(LoginActivity::class.java).get()
    login.type(R.id.et_username_input, account)
    login.type(R.id.et_password_input, password)
    click(login, R.id.tv_login_button)
    // FirstActivity is started from the login's own intent, so it receives whatever extras the
    // login put there.
    val home: Intent = nextScreen(login)
    return start(FirstActivity::class.java, home).get()
}

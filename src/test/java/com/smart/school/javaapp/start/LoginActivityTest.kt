/*
 * Exercises LoginActivity against the test server in three cases. The first is a correct login
 * with remember checked. The second is refused input, both empty and wrong. The third is a logout
 * from the home screen's settings tab. Success is read from the next started screen,
 * SmartApplication.user and the account stored by RoleUtil. Logout is read at the server as an
 * emptied device token, and locally as a cleared uid and token.
 */
package com.smart.school.javaapp.start

import com.smart.school.FirstActivity
import com.smart.school.LoginActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.application.SmartApplication
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import com.smart.school.util.RoleUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Java login (remembered account, refusals) and the logout from settings. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : ServerTest() {

    @Test
    fun rightPasswordOpensHomeAndRemembersTheAccount() {
        // Both login-screen tests start from a cleared session; the logout test gets its session
        // through javaHome instead.
        freshJavaStart()
        val login = start(LoginActivity::class.java).get()
        // activity_login shows the Java screen's part under its theme, not the teacher login's
        assertTrue(login.findViewById<android.view.View>(R.id.tv_login_button).isShown)
        assertFalse(login.findViewById<android.view.View>(R.id.btn_login).isShown)
        login.type(R.id.et_username_input, "wanglaoshi")
        login.type(R.id.et_password_input, "teach123")
        login.findViewById<android.widget.CheckBox>(R.id.cb_remember_check).isChecked = true
        click(login, R.id.tv_login_button)
        assertEquals(FirstActivity::class.java.name, nextScreen(login).component!!.className)
        assertEquals("1", SmartApplication.user.uid)
        // With remember checked, both name and password are stored, which lets the next
        // LoginActivity prefill the password.
        assertEquals(listOf("wanglaoshi", "teach123"), RoleUtil.getInstance(app).account.toList())
        // the next start finds it filled in
        val again = start(LoginActivity::class.java).get()
        assertEquals("teach123", again.findViewById<android.widget.EditText>(R.id.et_password_input).text.toString())
    }

    @Test
    fun emptyFieldsAndWrongPasswordAreRefused() {
        freshJavaStart()
        val login = start(LoginActivity::class.java).get()
        login.type(R.id.et_username_input, "wanglaoshi")
        // Only the username is typed, so the empty-field toast comes first. Adding a wrong
        // password then draws the server's refusal.
        click(login, R.id.tv_login_button)
        toast("请将账号或密码填写完整")
        login.type(R.id.et_password_input, "nope")
        click(login, R.id.tv_login_button)
        toast("账号或密码错误")
        // Neither refusal starts a screen or finishes the login.
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }

    @Test
    fun logoutFromSettingsReturnsToLogin() {
        val home = javaHome()
        // Logging in must have set a device token on the teacher's row; otherwise the emptiness
        // checked after logout would prove nothing.
        assertTrue(server.table("java_users")[0].asJsonObject["devicetoken"].asString.isNotEmpty())
        click(home, R.id.tv_tab_settings)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(home, R.id.exit)
        assertEquals(LoginActivity::class.java.name, nextScreen(home).component!!.className)
        // The server-side logout completes after LoginActivity has already started, so its effect
        // is polled for.
        waitFor("logout at the server") { server.table("java_users")[0].asJsonObject["devicetoken"].asString.isEmpty() }
        assertEquals("", RoleUtil.getInstance(app).uid)
        assertEquals("", SmartApplication.token)
    }
}

/*
 * Covers FlashActivity's two exits. With a stored account it logs in, waits, and starts
 * FirstActivity, which then starts the screen named in the activityName extra. With no stored
 * account, or a refused one, it starts LoginActivity instead. Every test begins from
 * freshJavaStart, so no token or user from an earlier test leaks in. afterDelay advances the main
 * looper's clock in 3-second steps until a next activity appears.
 */
package com.smart.school.javaapp.start

import android.content.Intent
import com.smart.school.FirstActivity
import com.smart.school.FlashActivity
import com.smart.school.LoginActivity
import com.smart.school.SchoolWebActivity
import com.smart.school.ServerTest
import com.smart.school.application.SmartApplication
import com.smart.school.util.RoleUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Java start screen (declared, started by the host) logs a stored login in and goes on after its delay. */
@RunWith(RobolectricTestRunner::class)
class FlashActivityTest : ServerTest() {

    /**
     * Runs before each test, because the statics would otherwise keep the previous test's login.
     */
    @Before
    fun freshStart() = freshJavaStart()

    /** The screen FlashActivity opens once its 2.5 s have passed (after the login's reply, when it logs in). */
    private fun afterDelay(flash: FlashActivity): Intent {
        var next: Intent? = null
        waitFor("next screen") {
            // Each pass moves the looper clock 3 s, which is past the 2.5 s delay. Once the login
            // reply is in, one pass is enough; earlier passes simply retry.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            next = shadowOf(flash).nextStartedActivity
            next != null
        }
        return next!!
    }

    @Test
    fun storedLoginLogsInAndOpensHomeWhichOpensTheDeepLink() {
        RoleUtil.getInstance(app).saveAccount("wanglaoshi", "teach123", true)
        val flash = start(FlashActivity::class.java, Intent(app, FlashActivity::class.java)
            .putExtra("activityName", SchoolWebActivity::class.java.name)).get()
        waitFor("auto login") { SmartApplication.token.isNotEmpty() }
        assertEquals("1", SmartApplication.userInfo.uid)
        val home = afterDelay(flash)
        assertEquals(FirstActivity::class.java.name, home.component!!.className)
        // The intent FlashActivity built is started for real, to check that FirstActivity passes
        // the deep link on.
        val first = start(FirstActivity::class.java, home).get()
        assertEquals(SchoolWebActivity::class.java.name, nextScreen(first).component!!.className)
    }

    @Test
    fun withoutStoredLoginOrWhenItIsRefusedOpensLogin() {
        var flash = start(FlashActivity::class.java).get()
        // Nothing is started before the delay has elapsed, even when there is no stored login.
        assertNull(shadowOf(flash).nextStartedActivity)
        assertEquals(LoginActivity::class.java.name, afterDelay(flash).component!!.className)
        // The stored password now mismatches, so the server refuses it. The flow still ends at
        // LoginActivity, and the token is left empty.
        RoleUtil.getInstance(app).saveAccount("wanglaoshi", "changed", true)
        flash = start(FlashActivity::class.java).get()
        assertEquals(LoginActivity::class.java.name, afterDelay(flash).component!!.className)
        assertEquals("", SmartApplication.token)
    }
}

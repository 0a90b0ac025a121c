/*
 * Drives the say-publishing screen against the test server. An empty publish is refused with a
 * toast, and typed text updates the character counter. A real publish finishes the screen with the
 * text as its result, and the server stores the text as the user's signature and logs a say
 * activity. A second case shows the server refusing a uid that has no user row, with the screen
 * left open.
 */
package com.smart.school.javaapp.blog

import android.app.Activity
import com.smart.school.AlertSayActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.application.SmartApplication
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu's "signature" opens AlertSayActivity; the say published becomes the signature and goes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class SayTest : ServerTest() {

    @Test
    fun publishesASayAsTheSignature() {
        blogLogin()
        val screen = start(AlertSayActivity::class.java).get()
        click(screen, R.id.tv_right)
        toast("说说不能为空")
        screen.type(R.id.say_content_edit, "明天去科技馆")
        // The counter shows typed length over the limit: the six characters typed give 6/140.
        assertEquals("6/140", screen.text(R.id.count_view))
        click(screen, R.id.tv_right)
        toast("发布成功")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("明天去科技馆", shadowOf(screen).resultIntent.getStringExtra("content"))
        assertEquals("明天去科技馆", rows("java_users").single { it["uid"].asString == "1" }["signature"].asString)
        assertEquals("say", rows("java_actives").last()["type"].asString)
    }

    @Test
    fun refusedForAnUnknownUser() {
        blogLogin()
        // Set after login, so the publish request carries uid 99, which the server's user rows
        // lack.
        SmartApplication.uid = "99"
        val screen = start(AlertSayActivity::class.java).get()
        screen.type(R.id.say_content_edit, "你好")
        click(screen, R.id.tv_right)
        toast("用户不存在")
        assertTrue(!screen.isFinishing)
    }
}

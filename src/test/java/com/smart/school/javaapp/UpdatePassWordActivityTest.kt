/*
 * Exercises UpdatePassWordActivity for a logged-in user. Clicking btncancel runs the empty check,
 * then the mismatch check, then the update. A successful update finishes the screen, and a failed
 * one leaves it open. Success is proven by logging in again with the new password, and failure is
 * forced by deleting the user's row before submitting.
 */
package com.smart.school.javaapp

import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.UpdatePassWordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The logged-in user changes the password. */
@RunWith(RobolectricTestRunner::class)
class UpdatePassWordActivityTest : ServerTest() {

    @Test
    fun changesThePassword() {
        javaLogin()
        val screen = start(UpdatePassWordActivity::class.java).get()
        assertEquals("重置密码", screen.text(R.id.tv_title))
        click(screen, R.id.btncancel)
        // Both boxes empty give the empty-field prompt before any comparison.
        toast("请输入密码或确认密码")
        screen.type(R.id.etpwd, "secret77")
        screen.type(R.id.etcpwd, "secret78")
        click(screen, R.id.btncancel)
        // A differing confirmation is refused before any request.
        toast("两次输入密码不一致")
        assertFalse(screen.isFinishing)
        screen.type(R.id.etcpwd, "secret77")
        click(screen, R.id.btncancel)
        toast("更新成功")
        assertTrue(screen.isFinishing)
        // Logging in with the new password returns the same account, so the server stored it.
        assertEquals("王老师", javaLogin("wanglaoshi", "secret77").rname)
    }

    @Test
    fun failureKeepsTheScreenOpen() {
        javaLogin()
        // Removing uid 1's row makes the server's update fail for the logged-in user.
        server.table("java_users").removeAll { it.asJsonObject["uid"].asString == "1" }
        val screen = start(UpdatePassWordActivity::class.java).get()
        screen.type(R.id.etpwd, "secret77")
        screen.type(R.id.etcpwd, "secret77")
        click(screen, R.id.btncancel)
        toast("更新失败")
        assertFalse(screen.isFinishing)
    }
}

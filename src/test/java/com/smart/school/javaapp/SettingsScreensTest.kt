/*
 * Covers screens that need little setup. These are feedback with its three checks before anything
 * reaches the java_feedback table, and the about and message-settings titles. The rest are the
 * shortcut list filled from the server, the device token the Application obtains at start and
 * sends at login, and a login refused for a wrong password. Only the feedback, shortcut and push
 * tests log in first.
 */
package com.smart.school.javaapp

import android.widget.ListView
import com.smart.school.AboutActivity
import com.smart.school.FeedBackActivity
import com.smart.school.MsgSettingActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.application.SmartApplication
import com.smart.school.thirdparty.ActivityShortcutLink
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings screens in the build (feedback, about, message settings), the shortcuts, and the Application's push start. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest : ServerTest() {

    @Test
    fun feedbackIsSentAndStored() {
        javaLogin()
        val screen = start(FeedBackActivity::class.java).get()
        // Submitting with both fields empty reports the missing content first, so content is
        // checked before contact and contact before its format.
        click(screen, R.id.feedback_btn)
        toast("请输入意见内容")
        screen.type(R.id.feedback_content, "作业通知能不能早点发")
        click(screen, R.id.feedback_btn)
        toast("请输入联系方式")
        screen.type(R.id.feedback_contact, "12345")
        click(screen, R.id.feedback_btn)
        toast("电话格式输入不正确")
        // None of the refused submits reached the server, so the table is still empty.
        assertEquals(0, server.table("java_feedback").size())
        // A number with an area code passes the format check that "12345" failed.
        screen.type(R.id.feedback_contact, "0755-12345678")
        click(screen, R.id.feedback_btn)
        toast("提交成功，感谢您的反馈")
        assertTrue(screen.isFinishing)
        val row = server.table("java_feedback")[0].asJsonObject
        // The stored uid belongs to the account logged in by javaLogin's defaults, which this test
        // expects to be "1".
        assertEquals("1", row["uid"].asString)
        assertEquals("作业通知能不能早点发", row["content"].asString)
        assertEquals("0755-12345678", row["contact"].asString)
    }

    @Test
    fun aboutShowsTheVersionAndMessageSettingsItsTitle() {
        val about = start(AboutActivity::class.java).get()
        assertEquals("关于智乐园", about.text(R.id.tv_title))
        assertEquals("版本号：1.0", about.text(R.id.info_view))
        // reload_button must stay hidden on a normal start.
        assertFalse(about.shown(R.id.reload_button))
        val settings = start(MsgSettingActivity::class.java).get()
        assertEquals("消息设置", settings.text(R.id.tv_title))
    }

    @Test
    fun shortcutsListTheServersApps() {
        javaLogin()
        val screen = start(ActivityShortcutLink::class.java).get()
        val list = screen.findViewById<ListView>(R.id.listView)
        // The test polls until the adapter holds both rows before it reads one.
        waitFor("shortcuts") { list.adapter.count == 2 }
        // A null convertView makes the adapter build row 0 fresh.
        val row = list.adapter.getView(0, null, list)
        assertEquals("快乐外语", row.findViewById<TextView>(R.id.tv_shortcut_name).text.toString())
        assertEquals("快乐教育", row.findViewById<TextView>(R.id.tv_shortcut_firm).text.toString())
        assertEquals("下载", row.findViewById<TextView>(R.id.tv_shortcut_state).text.toString())
    }

    @Test
    fun applicationRegistersForPushAndKeepsTheDeviceToken() {
        // The test's Application is SmartApplication, so its start-up ran before the test body.
        assertTrue(app is SmartApplication)
        assertTrue(SmartApplication.deviceToken.isNotEmpty())
        // The kept token equals the push agent's registration id.
        assertEquals(com.umeng.message.PushAgent.getInstance(app).registrationId, SmartApplication.deviceToken)
        javaLogin()
        // Row 0 of java_users must be the logged-in account, whose devicetoken column the login
        // fills with the same token.
        assertEquals(SmartApplication.deviceToken,
            server.table("java_users")[0].asJsonObject["devicetoken"].asString)
    }

    @Test
    fun wrongPasswordIsRefused() {
        // Clearing userInfo makes sure no earlier login is held.
        SmartApplication.userInfo = null
        var prompt: String? = null
        // Calls LoginApi directly, so the failure message is read from the handler instead of from
        // a screen. A success sets prompt to "ok", which fails the assertion.
        com.smart.school.api.LoginApi().login("wanglaoshi", "nope", "", object : com.smart.school.BaseHandler<Any>(null, false) {
            override fun onSuccess(statusCode: Int, data: Any?, rawData: ByteArray?) { prompt = "ok" }
            override fun onFailure(statusCode: Int, rawData: ByteArray?, error: Throwable?) { prompt = error?.message }
        })
        // Polls until either callback has set prompt.
        waitFor("login reply") { prompt != null }
        assertEquals("账号或密码错误", prompt)
    }
}

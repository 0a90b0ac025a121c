/*
 * Tests the notice screens against the test server: the received list with read and unread states,
 * a notice page that records a read and flips its row once the fragment gets the result, the
 * admin's sent tab with read counts, sending a class notice through the form's checks, and a
 * parent refused the right to send. The list lives in NotifyFragment, so results and
 * pull-to-refresh are delivered by calling its onActivityResult and onRefresh directly.
 */
package com.smart.school.javaapp.tebook

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentTabHost
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.custom.XListView1
import com.smart.school.fragment.NotifyFragment
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import com.smart.school.tebook.INeedNotifyActivity
import com.smart.school.tebook.NotificationActivity
import com.smart.school.tebook.NotifyDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The notice lists (read and unread), a notice's page marking it read, a new class notice sent. */
@RunWith(RobolectricTestRunner::class)
class NoticesTest : ServerTest() {

    private fun list(screen: Activity) = screen.findViewById<XListView1>(R.id.lv_content)

    /** The rows' titles and states as the list shows them (row 0 is the list's header). */
    private fun rows(screen: Activity): List<String> {
        val l = list(screen)
        l.measure(0, 0); l.layout(0, 0, 1080, 4000)
        return (0 until l.adapter.count - l.headerViewsCount - l.footerViewsCount).map {
            val v = l.adapter.getView(it + l.headerViewsCount, null, l)
            v.findViewById<TextView>(R.id.tv_notify_title).text.toString() + "|" + v.findViewById<TextView>(R.id.tv_notify_state).text
        }
    }

    @Test
    fun parentReadsANoticeAndTheListMarksItRead() {
        parent()
        val screen = start(NotificationActivity::class.java).get()
        // The list can be null until the fragment is inflated, hence the null-safe count; more
        // than 2 means at least one data row.
        waitFor("notices") { list(screen)?.adapter?.count ?: 0 > 2 }
        // the class's and the school's notices, newest first; the other class's notice is not there
        assertEquals(listOf("家长会|未读", "国庆放假通知|已读"), rows(screen))
        // The right-hand action stays hidden for a parent.
        assertFalse(screen.findViewById<TextView>(R.id.tv_right).visibility == android.view.View.VISIBLE)

        // Position 1 is the newest notice, the unread one.
        list(screen).performItemClick(null, 1, 0)
        val next = shadowOf(screen).peekNextStartedActivityForResult()
        assertEquals(NotifyDetailActivity::class.java.name, next.intent.component!!.className)
        assertEquals("2", next.intent.getStringExtra("detailId"))
        val detail = start(NotifyDetailActivity::class.java, next.intent).get()
        val web = detail.findViewById<WebView>(R.id.wv_detail)
        val url = shadowOf(web).lastLoadedUrl
        // The page URL is built from the server address, the notice id and the user's uid.
        assertEquals(server.url() + "/app/notice/noticdetail/id/2/uid/2", url)
        // the WebView fetches the page (Robolectric's loads nothing) and tells its client it finished
        assertTrue(URL(url).readText().contains("<h3>家长会</h3><p>2026-10-12 16:30:00</p><p>本周五下午三点在三年级一班教室召开家长会。</p>"))
        // The page-finished callback is invoked by hand as a real WebView would; then the loading
        // dialog is gone and exactly one read row exists for this notice and user.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, server.table("java_notice_reads").count { it.asJsonObject["nid"].asString == "2" && it.asJsonObject["uid"].asString == "2" })
        // Finishing sets the result that is passed to the fragment with request code 1, after
        // which the list shows the notice as read.
        detail.finish()
        val result = shadowOf(detail)
        val fragment = screen.supportFragmentManager.fragments.first { it is NotifyFragment }
        fragment.onActivityResult(1, result.resultCode, result.resultIntent)
        assertEquals(listOf("家长会|已读", "国庆放假通知|已读"), rows(screen))
    }

    @Test
    fun adminSendsAClassNoticeAndSeesItAmongTheSentOnes() {
        admin()
        val screen = start(NotificationActivity::class.java).get()
        val tabs = screen.findViewById<FragmentTabHost>(R.id.tabHost)
        // Tab 1 is the sent-notices tab; idling lets its fragment attach before the list is read.
        tabs.currentTab = 1
        shadowOf(android.os.Looper.getMainLooper()).idle()
        waitFor("sent notices") { list(screen)?.adapter?.count ?: 0 > 2 }
        // Sent notices show a read count instead of a read state.
        assertEquals(listOf("国庆放假通知|已读 1 人"), rows(screen))
        assertEquals("发通知", screen.findViewById<TextView>(R.id.tv_right).text.toString())

        click(screen, R.id.tv_right)
        val next = shadowOf(screen).peekNextStartedActivityForResult()
        assertEquals(INeedNotifyActivity::class.java.name, next.intent.component!!.className)
        val form = start(INeedNotifyActivity::class.java, next.intent).get()
        // With both fields empty the title is reported first, then the content once the title is
        // filled.
        click(form, R.id.bt_send)
        toast("标题 不能为空")
        form.type(R.id.et_title, "运动会")
        click(form, R.id.bt_send)
        toast("内容 不能为空")
        form.type(R.id.et_notify_content, "下周三举行秋季运动会。")
        click(form, R.id.bt_send)
        toast("发送成功")
        assertTrue(form.isFinishing)
        val row = server.table("java_notices").last().asJsonObject
        assertEquals("运动会", row["noticetitle"].asString)
        // The class code and uid come from the logged-in admin account.
        assertEquals("C0301", row["classcode"].asString)
        assertEquals("3", row["uid"].asString)

        // pulled down at the top, the list asks again
        (screen.supportFragmentManager.fragments.first { it is NotifyFragment } as NotifyFragment).onRefresh()
        waitFor("new notice listed") { rows(screen).firstOrNull() == "运动会|已读 0 人" }
    }

    @Test
    fun aParentCannotSendANotice() {
        parent()
        // For a parent, permission is checked only on send, after both fields pass; cancel then
        // finishes the form.
        val form = start(INeedNotifyActivity::class.java, Intent(app, INeedNotifyActivity::class.java)).get()
        form.type(R.id.et_title, "我的通知")
        form.type(R.id.et_notify_content, "内容")
        click(form, R.id.bt_send)
        toast("您没有发布通知的权限")
        assertFalse(form.isFinishing)
        click(form, R.id.bt_cancel)
        toast("取消")
        assertTrue(form.isFinishing)
    }
}

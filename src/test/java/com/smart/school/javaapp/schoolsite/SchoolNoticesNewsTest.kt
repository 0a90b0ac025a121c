/*
 * Checks the notice and news list screens in both their school-site form (from 1) and class-site
 * form (from 2). It also covers the notice detail page and the school introduction screen. Each
 * list screen is started with an intent from intent(), and its rows are read back as titles. A row
 * click is followed through nextScreen to the detail intent, whose newsId is checked. The detail
 * WebView's last loaded URL ties that id to the server's page path, and unknown codes must end in
 * an error toast.
 */
package com.smart.school.javaapp.schoolsite

import android.content.Intent
import android.widget.ListView
import com.smart.school.AnnInfoActivity
import com.smart.school.AnnounceMentActivity
import com.smart.school.R
import com.smart.school.SchoolInfoActivity
import com.smart.school.SchoolNewsActivity
import com.smart.school.ServerTest
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The school site's and class site's notices with their details, news, and the school's introduction. */
@RunWith(RobolectricTestRunner::class)
class SchoolNoticesNewsTest : ServerTest() {

    /**
     * Each row is inflated through the adapter with no recycled view and its item_title read, so
     * the titles come out in adapter order whatever is laid out.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<android.widget.TextView>(R.id.item_title).text.toString()
    }

    /** As NewsFragment's "more" links build them (from 1 校网, 2 班网). */
    private fun intent(cls: Class<*>, from: Int, code: String) = Intent(app, cls).putExtra("from", from).putExtra("code", code)

    @Test
    fun listsNoticesAndOpensOne() {
        javaLogin()
        // From 1 with school code GVPS01 gives the school's notices; the title text is what tells
        // the two forms apart.
        val screen = start(AnnounceMentActivity::class.java, intent(AnnounceMentActivity::class.java, 1, "GVPS01")).get()
        assertEquals("校园公告", screen.text(R.id.tv_title))
        val list = screen.findViewById<ListView>(R.id.ann_list_view)
        waitFor("notices") { list.adapter.count == 2 }
        assertEquals(listOf("秋季运动会报名通知", "关于国庆节放假的通知"), titles(list))
        shadowOf(list).performItemClick(0)
        val detail = nextScreen(screen)
        assertEquals(AnnInfoActivity::class.java.name, detail.component!!.className)
        // Row 0's id reaches the detail screen as a string extra, not an int.
        assertEquals("2", detail.getStringExtra("newsId"))
        val page = start(AnnInfoActivity::class.java, detail).get()
        // The URL is the server root plus the mobile page path with the id as its query, so id 2
        // gives .../school/mbweb.html?id=2.
        assertEquals(server.url() + "/school/mbweb.html?id=2",
            shadowOf(page.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)

        val cls = start(AnnounceMentActivity::class.java, intent(AnnounceMentActivity::class.java, 2, "C0301")).get()
        assertEquals("班级公告", cls.text(R.id.tv_title))
        val classList = cls.findViewById<ListView>(R.id.ann_list_view)
        waitFor("class notices") { classList.adapter.count == 1 }
        assertEquals(listOf("家长会通知"), titles(classList))

        // A school code with no row yields an error toast rather than a list.
        start(AnnounceMentActivity::class.java, intent(AnnounceMentActivity::class.java, 1, "NOSUCH"))
        toast("学校不存在")
    }

    @Test
    fun listsNewsAndShowsTheSchool() {
        javaLogin()
        val screen = start(SchoolNewsActivity::class.java, intent(SchoolNewsActivity::class.java, 1, "GVPS01")).get()
        assertEquals("校园新闻", screen.text(R.id.tv_title))
        val list = screen.findViewById<ListView>(R.id.listView)
        waitFor("news") { list.adapter.count == 1 }
        assertEquals(listOf("我校在区科技节中获奖"), titles(list))
        shadowOf(list).performItemClick(0)
        // The news row's id travels under the same newsId key that the notices use.
        assertEquals("3", nextScreen(screen).getStringExtra("newsId"))

        val cls = start(SchoolNewsActivity::class.java, intent(SchoolNewsActivity::class.java, 2, "C0101")).get()
        assertEquals("班级新闻", cls.text(R.id.tv_title))
        // The class news for C0101 is empty, so a toast appears instead of rows.
        toast("暂无新闻")

        // the school's introduction, with the school (SchoolBean) NewsFragment's front page delivers
        val bean = com.google.gson.Gson().fromJson(rows("java_schools").first { it["schoolcode"].asString == "GVPS01" },
            com.smart.school.api.bean.SchoolBean::class.java)
        val info = start(SchoolInfoActivity::class.java, Intent(app, SchoolInfoActivity::class.java)
            .putExtras(android.os.Bundle().apply { putSerializable("info", bean) })).get()
        assertEquals("智乐园实验小学", info.text(R.id.textView_name))
        assertEquals("智乐园实验小学创办于1998年，是一所区属公办小学。", info.text(R.id.textView_intro))
    }
}

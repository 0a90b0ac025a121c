/*
 * Checks that the screens load their pages and images from the test server's address and show the
 * right item. For a web view, the test takes the URL the WebView last loaded, fetches it from the
 * server and matches the HTML. For an image, it fetches the PNG and polls until the ImageView's
 * bitmap has the same pixels. Lists are clicked first, and the detail screen is started from the
 * intent the list launched, which ties each page to the chosen item.
 */
package com.smart.school.javaapp

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.smart.school.AboutActivity
import com.smart.school.AnnInfoActivity
import com.smart.school.BlogActivity
import com.smart.school.BlogInfoActivity
import com.smart.school.DaliyActivity
import com.smart.school.ClassWebActivity
import com.smart.school.R
import com.smart.school.SchoolInfoActivity
import com.smart.school.SchoolNewsActivity
import com.smart.school.SchoolWebActivity
import com.smart.school.ServerTest
import com.smart.school.application.SmartApplication
import com.smart.school.chat.friend.AddFriendActivity
import com.smart.school.chat.friend.AddFriendInfoActivity
import com.smart.school.javaapp.blog.blogLogin
import com.smart.school.javaapp.blog.list
import com.smart.school.javaapp.blog.tap
import com.smart.school.teacher.photoShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The pages and images the Java screens show come from the server's address, each showing its own item. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : ServerTest() {

    /** The page the web view loaded, as the stand-in serves it (Robolectric's WebView fetches nothing): an HTML page. */
    private fun page(activity: android.app.Activity, id: Int): String {
        val url = shadowOf(activity.findViewById<WebView>(id)).lastLoadedUrl
        // The URL must lie under the server's root; the assertion message shows the URL when it
        // does not.
        assertTrue(url, url.startsWith(server.url() + "/"))
        val c = URL(url).openConnection()
        // The server must label the page as UTF-8 HTML, and the body is decoded with that charset.
        assertEquals("text/html; charset=utf-8", c.contentType)
        return c.getInputStream().readBytes().toString(Charsets.UTF_8)
    }

    /** The image at the server's path, decoded; it is served as an image. */
    private fun served(path: String) = URL(server.url() + path).openConnection().let {
        // The fetched bitmap is the reference image; Bitmap.sameAs compares it by size, config and
        // pixels.
        assertEquals("image/png", it.contentType)
        BitmapFactory.decodeStream(it.getInputStream())
    }

    /**
     * Returns null while the view holds no bitmap drawable, so the waits below keep polling
     * instead of throwing.
     */
    private fun ImageView.bitmap() = (drawable as? BitmapDrawable)?.bitmap

    @Test
    fun newsItemShowsItsPage() {
        javaLogin()
        // The from and code extras choose which school's news the screen requests.
        val news = start(SchoolNewsActivity::class.java, Intent(app, SchoolNewsActivity::class.java).putExtra("from", 1).putExtra("code", "GVPS01")).get()
        val list = news.findViewById<ListView>(R.id.listView)
        waitFor("news") { list.adapter.count == 1 }
        // Fires the list's item listener for row 0; the intent it launches is then used to start
        // the detail screen.
        shadowOf(list).performItemClick(0)
        // The contains check ties the page to the clicked item's title, time and body.
        val html = page(start(AnnInfoActivity::class.java, nextScreen(news)).get(), R.id.web_view)
        assertTrue(html, html.contains("<h3>我校在区科技节中获奖</h3><p>2026-11-02</p><p>我校学生在区科技节中获得一等奖两项。</p>"))
    }

    @Test
    fun diaryEntryAndTopicShowTheirPages() {
        blogLogin()
        val diary = start(DaliyActivity::class.java, Intent(app, DaliyActivity::class.java).putExtra("uid", "1")).get()
        waitFor("diary") { diary.list(R.id.listView).adapter.count == 2 }
        // Row 0 is the newer of the two entries.
        diary.list(R.id.listView).tap(0)
        val entry = page(start(BlogInfoActivity::class.java, nextScreen(diary)).get(), R.id.web_view)
        assertTrue(entry, entry.contains("<h3>12月12日 教学日志</h3><p>2026-12-12 18:05:00</p><p>准备下周的公开课教案。</p>"))

        val blog = start(BlogActivity::class.java).get()
        // Checking the radio button switches to the hot-topic tab, whose fragment is then found by
        // its tag.
        blog.findViewById<RadioGroup>(R.id.tab_rg).check(R.id.hot_topic)
        var topics: Fragment? = null
        // topics is assigned inside the lambda so that the fragment found by the last poll is
        // reused after the wait.
        waitFor("topics") { topics = blog.supportFragmentManager.findFragmentByTag("HotTopicFragment"); topics?.view?.findViewById<ListView>(R.id.listview)?.adapter?.count == 2 }
        // Row 1 is the second hot topic.
        topics!!.requireView().findViewById<ListView>(R.id.listview).tap(1)
        val topic = page(start(BlogInfoActivity::class.java, nextScreen(blog)).get(), R.id.web_view)
        assertTrue(topic, topic.contains("<h3>冬季校园安全</h3><p>2026-12-08 07:30:00</p><p>天冷路滑，上下学注意安全。</p>"))
    }

    @Test
    fun aboutShowsItsPage() {
        val html = page(start(AboutActivity::class.java).get(), R.id.web_view)
        assertTrue(html, html.contains("<h3>关于智乐园</h3><p>版本 1.0</p><p>智乐园是学校、老师、家长和学生的家校互动平台"))
    }

    @Test
    fun schoolAndClassLogosLoad() {
        // The logged-in user is stored in SmartApplication.user before the school site opens.
        SmartApplication.user = javaLogin()
        val site = start(SchoolWebActivity::class.java).get()
        // The title shows that the site's data has arrived before the logo is compared.
        waitFor("school page") { site.text(R.id.news_detail_class_title) == "智乐园实验小学" }
        // Each logo's path is named after the school code or class code.
        val logo = served("/app/logo/GVPS01.png")
        waitFor("site's logo") { site.findViewById<ImageView>(R.id.news_detail_class_icon).bitmap()?.sameAs(logo) == true }
        val cls = start(ClassWebActivity::class.java, Intent(app, ClassWebActivity::class.java).putExtra("classcode", "C0301")).get()
        val classLogo = served("/app/logo/C0301.png")
        waitFor("class logo") { cls.findViewById<ImageView>(R.id.news_detail_class_icon).bitmap()?.sameAs(classLogo) == true }
        // Tapping the logo area opens the school's info screen, whose imageView_news is passed to
        // photoShown.
        click(site, R.id.news_detail_class_icon_layout)
        val info = start(SchoolInfoActivity::class.java, nextScreen(site)).get()
        photoShown { info.findViewById(R.id.imageView_news) }
    }

    @Test
    fun foundUsersAvatarLoads() {
        javaLogin()
        val search = start(AddFriendActivity::class.java).get()
        // Typing into the search box is the only step before the test polls for one match.
        search.type(R.id.search_input, "张小明")
        val results = search.findViewById<ListView>(R.id.listView)
        waitFor("found") { results.adapter?.count == 1 }
        // Calls ListView.performItemClick with a null view and position and id 0, which fires the
        // item listener for the only result.
        results.performItemClick(null, 0, 0)
        val info = start(AddFriendInfoActivity::class.java, nextScreen(search)).get()
        val avatar = served("/app/avatar/23.png")
        waitFor("avatar") { info.findViewById<ImageView>(R.id.avatar).bitmap()?.sameAs(avatar) == true }
    }
}

/*
 * Opens BlogActivity and walks its four tabs in turn. Each tab's fragment is found by its tag once
 * its view exists, and its list is polled until it holds the expected number of rows. Tapping one
 * row is then checked through the intent it launches. Last, the title bar's right button is
 * checked to open MyBlogActivity.
 */
package com.smart.school.javaapp.blog

import android.widget.ListView
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.smart.school.BlogActivity
import com.smart.school.BlogInfoActivity
import com.smart.school.DaliyInfoActivity
import com.smart.school.MyBlogActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.BlogHostEntity
import com.smart.school.api.entity.FriendActiveEntity
import com.smart.school.api.entity.HotBowenEntity
import com.smart.school.api.entity.HotTopicEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The menu's "blog" opens BlogActivity: hot posts, blog owners, hot topics, friends' activity; "我的博客". */
@RunWith(RobolectricTestRunner::class)
class BlogTabsTest : ServerTest() {

    /**
     * Polls until the tagged fragment exists and has a view, then returns that view's list. f is
     * assigned inside the lambda so that the fragment found last is used.
     */
    private fun BlogActivity.tab(tag: String): ListView {
        var f: Fragment? = null
        waitFor(tag) { f = supportFragmentManager.findFragmentByTag(tag); f?.view != null }
        return f!!.requireView().findViewById(R.id.listview)
    }

    /**
     * Waits for exactly n rows, then returns them cast to T. The cast is unchecked, so a wrong T
     * only fails where an element is used as T.
     */
    private fun <T> ListView.rows(n: Int): List<T> {
        waitFor("$n rows") { adapter.count == n }
        @Suppress("UNCHECKED_CAST")
        return (0 until n).map { adapter.getItem(it) as T }
    }

    @Test
    fun tabsListAndOpen() {
        blogLogin()
        val blog = start(BlogActivity::class.java).get()
        val hot = blog.tab("HotBlogFragment")
        assertEquals(listOf("如何培养孩子的阅读习惯", "数学课堂里的小游戏", "春游活动小记"), hot.rows<HotBowenEntity>(3).map { it.title })
        // Row 1 is the second hot post, whose id is "3".
        hot.tap(1)
        val post = nextScreen(blog)
        assertEquals(DaliyInfoActivity::class.java.name, post.component!!.className)
        assertEquals("3", post.getStringExtra("id"))

        // Checking a button in tab_rg switches tabs.
        blog.findViewById<RadioGroup>(R.id.tab_rg).check(R.id.blog_host)
        val hosts = blog.tab("BlogHostFragment")
        assertEquals(listOf("1", "21"), hosts.rows<BlogHostEntity>(2).map { it.uid })
        // Row 1 is the owner with uid 21, and the owner page is opened with that uid.
        hosts.tap(1)
        val owner = nextScreen(blog)
        assertEquals(MyBlogActivity::class.java.name, owner.component!!.className)
        assertEquals("21", owner.getStringExtra("uid"))

        blog.findViewById<RadioGroup>(R.id.tab_rg).check(R.id.hot_topic)
        val topics = blog.tab("HotTopicFragment")
        assertEquals(listOf("双减之后的作业怎么布置", "冬季校园安全"), topics.rows<HotTopicEntity>(2).map { it.hottitle })
        topics.tap(0)
        val topic = nextScreen(blog)
        assertEquals(BlogInfoActivity::class.java.name, topic.component!!.className)
        // Topics open BlogInfoActivity with type 8.
        assertEquals(8, topic.getIntExtra("type", 0))

        blog.findViewById<RadioGroup>(R.id.tab_rg).check(R.id.friends_trends)
        val friends = blog.tab("FriendstrendsFragment")
        // user 1's friends are users 21 and 2 (java_friends); user 22's say is not among them
        assertEquals(listOf("21 say", "2 diary", "21 blog"), friends.rows<FriendActiveEntity>(3).map { "${it.uid} ${it.type}" })
        // Row 2 is user 21's blog entry, and its id "3" is passed on.
        friends.tap(2)
        assertEquals("3", nextScreen(blog).getStringExtra("id"))

        click(blog, R.id.tv_right)
        assertEquals(MyBlogActivity::class.java.name, nextScreen(blog).component!!.className)
    }
}

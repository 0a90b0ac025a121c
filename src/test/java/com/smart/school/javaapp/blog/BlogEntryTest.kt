/*
 * Drives the blog screens through Robolectric against the test server: the own-post list, a post's
 * comment thread with replies and forwards, deletion from the long-press dialog, a missing post,
 * and a topic's comments with a reprint. Each test logs in first. It then checks both what the
 * screen shows (adapter counts, toasts) and the rows the server stored.
 */
package com.smart.school.javaapp.blog

import android.content.Intent
import android.widget.EditText
import com.smart.school.BlogInfoActivity
import com.smart.school.DaliyInfoActivity
import com.smart.school.MyBlogListActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.DaliyEntity
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My blog list, a post with its comments, a comment and an answer, forwards, a post deleted; a topic and its comments. */
@RunWith(RobolectricTestRunner::class)
class BlogEntryTest : ServerTest() {

    /**
     * Opens a post by id with type 1, the same extras the list's tap sends (asserted below).
     */
    private fun entry(id: String) = start(DaliyInfoActivity::class.java,
        Intent(app, DaliyInfoActivity::class.java).putExtra("type", 1).putExtra("id", id)).get()

    @Test
    fun myBlogListPostCommentsAndForward() {
        blogLogin()
        // MyBlogActivity's "博文" opens the list without a uid: the logged-in user's posts
        val list = start(MyBlogListActivity::class.java).get()
        val rows = list.list(R.id.listView_my_blogs)
        // Rows arrive asynchronously, so the test waits for the count before reading any item.
        waitFor("posts") { rows.adapter.count == 2 }
        assertEquals("如何培养孩子的阅读习惯", (rows.adapter.getItem(0) as DaliyEntity).title)
        rows.tap(0)
        val open = nextScreen(list)
        assertEquals(DaliyInfoActivity::class.java.name, open.component!!.className)
        assertEquals(1, open.getIntExtra("type", 0))

        val post = start(DaliyInfoActivity::class.java, open).get()
        val lines = post.list(R.id.daili_comment_list)
        // Three rows means the post itself plus two comments.
        waitFor("post") { lines.adapter.count == 3 } // the post, then its 2 comments
        val box = post.findViewById<EditText>(R.id.comment_input)
        click(post, R.id.daili_comment)
        // A blank comment is refused with a toast and the count stays 3. The real text after it
        // brings the count to 4.
        box.enter("  ")
        toast("请输入评论内容")
        box.enter("写得真好")
        toast("评论成功")
        assertEquals(4, lines.adapter.count)
        // Tapping a comment makes the next entry a reply to it, so the stored comment's touid
        // points at that commenter.
        lines.tap(1) // 赵老师's comment
        box.enter("谢谢赵老师")
        toast("已回复赵老师")
        assertEquals("21", rows("java_daliy_comments").last()["touid"].asString)
        // Forwarding one's own post is refused. Post "3" belongs to someone else: its first
        // forward stores a java_daliy row with uid 1 and fromid 3, and the second is refused.
        click(post, R.id.daili_forward)
        toast("自己的博文不能转载")

        val other = entry("3")
        waitFor("other's post") { other.list(R.id.daili_comment_list).adapter.count == 1 }
        click(other, R.id.daili_forward)
        toast("转载成功")
        assertEquals("1", rows("java_daliy").last()["uid"].asString)
        assertEquals("3", rows("java_daliy").last()["fromid"].asString)
        click(other, R.id.daili_forward)
        toast("已经转载过了")

        // The id is read before the long press because the row is gone afterwards. The test then
        // checks that the server table no longer holds it.
        val gone = (rows.adapter.getItem(1) as DaliyEntity).id
        rows.longPress(1)
        answerAlert(YES)
        toast("删除成功")
        assertEquals(1, rows.adapter.count)
        assertEquals(null, rows("java_daliy").firstOrNull { it["ID"].asString == gone })
    }

    @Test
    fun missingPostIsRefused() {
        blogLogin()
        // No post has this id, so the screen refuses it with a toast.
        entry("99")
        toast("日志不存在")
    }

    @Test
    fun topicWithCommentsAndAReprintFromTheClassSite() {
        blogLogin()
        // Type 8 opens a topic. Its new comment is stored with tid 101.
        val topic = start(BlogInfoActivity::class.java,
            Intent(app, BlogInfoActivity::class.java).putExtra("type", 8).putExtra("id", "101")).get()
        val comments = topic.list(R.id.list)
        waitFor("topic") { comments.adapter.count == 1 }
        click(topic, R.id.show_comment)
        topic.findViewById<EditText>(R.id.blog_input).setText("赞同")
        click(topic, R.id.send)
        toast("评论成功")
        assertEquals(2, comments.adapter.count)
        assertEquals("101", rows("java_topic_comments").last()["tid"].asString)

        val post = start(BlogInfoActivity::class.java,
            Intent(app, BlogInfoActivity::class.java).putExtra("type", 1).putExtra("id", "3")).get()
        // Post 3 has no comments, and a count of 0 also holds before loading. The title check is
        // what shows that the reply has arrived.
        waitFor("post") { post.list(R.id.list).adapter.count == 0 && post.text(R.id.tv_title) == "数学课堂里的小游戏" }
        click(post, R.id.reprint)
        toast("转载成功")
    }
}

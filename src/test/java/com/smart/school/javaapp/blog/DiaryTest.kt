/*
 * Tests DaliyActivity for a given uid. Entries are listed newest first, and a tap opens
 * BlogInfoActivity with type 2. There, comments are added and reprinting one's own entry is
 * refused. A long press followed by confirming the alert deletes an entry, and deletion is refused
 * for another user's entries.
 */
package com.smart.school.javaapp.blog

import android.content.Intent
import android.widget.EditText
import com.smart.school.BlogInfoActivity
import com.smart.school.DaliyActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.DaliyEntity
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My diary entries listed, one opened with its comments (and commented), one deleted after confirming. */
@RunWith(RobolectricTestRunner::class)
class DiaryTest : ServerTest() {

    /**
     * uid chooses whose entries are listed.
     */
    private fun diary(uid: String) = start(DaliyActivity::class.java, Intent(app, DaliyActivity::class.java).putExtra("uid", uid)).get()

    /**
     * The list is looked up again for each row, so titles reflects whatever the adapter holds at
     * the time of the call.
     */
    private fun titles(screen: DaliyActivity) =
        (0 until screen.list(R.id.listView).adapter.count).map { (screen.list(R.id.listView).adapter.getItem(it) as DaliyEntity).title }

    @Test
    fun listsOpensCommentsAndDeletes() {
        blogLogin()
        val screen = diary("1")
        waitFor("diary") { screen.list(R.id.listView).adapter.count == 2 }
        assertEquals(listOf("12月12日 教学日志", "12月10日 教学日志"), titles(screen))

        // Row 1 is the older entry, whose id is "4".
        screen.list(R.id.listView).tap(1)
        val open = nextScreen(screen)
        assertEquals(BlogInfoActivity::class.java.name, open.component!!.className)
        assertEquals("4", open.getStringExtra("id"))
        assertEquals(2, open.getIntExtra("type", 0))
        val entry = start(BlogInfoActivity::class.java, open).get()
        val comments = entry.list(R.id.list)
        waitFor("comments") { comments.adapter.count == 1 }
        // Clicking send before show_comment sends no text, so it gets the empty-content prompt.
        click(entry, R.id.send)
        toast("请输入评论内容")
        click(entry, R.id.show_comment)
        entry.findViewById<EditText>(R.id.blog_input).setText("谢谢关心")
        click(entry, R.id.send)
        toast("评论成功")
        assertEquals(2, comments.adapter.count)
        assertEquals("谢谢关心", rows("java_daliy_comments").last()["content"].asString)
        click(entry, R.id.reprint)
        toast("自己的博文不能转载")

        // Row 0 is the newer entry, ID 5, and deleting it needs the alert confirmed.
        screen.list(R.id.listView).longPress(0)
        answerAlert(YES)
        toast("删除成功")
        // The list is updated in place, and the server row is gone.
        assertEquals(listOf("12月10日 教学日志"), titles(screen))
        assertNull(rows("java_daliy").firstOrNull { it["ID"].asString == "5" })
    }

    @Test
    fun refusesToDeleteAnotherUsersEntry() {
        blogLogin()
        // uid 2's entries belong to someone other than the logged-in user 1.
        val screen = diary("2")
        waitFor("diary") { screen.list(R.id.listView).adapter.count == 1 }
        screen.list(R.id.listView).longPress(0)
        answerAlert(YES)
        toast("只能删除自己的日志")
        // The refused entry stays in the list.
        assertEquals(1, screen.list(R.id.listView).adapter.count)
    }
}

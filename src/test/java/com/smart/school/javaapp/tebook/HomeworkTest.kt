/*
 * Follows homework through a teacher's correction, a student's hand-in and a parent's review,
 * using the server's java_work_rss rows as the record. texts and sections lay the lists out and
 * read rows by adapter position, past header and footer views. sections returns
 * WorkDetailOperActivity's five parts. Index 2 is the student's work, 3 the parent's review and 4
 * the teacher's comment. The last test checks that the detail screen refuses another student's rss
 * and an unknown work id.
 */
package com.smart.school.javaapp.tebook

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentTabHost
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.custom.XListView1
import com.smart.school.javaapp.toast
import com.smart.school.tebook.EditPictureActivity
import com.smart.school.tebook.ModifyWorkActivity
import com.smart.school.tebook.StuParLookWorkActivity
import com.smart.school.tebook.WorkDetailOperActivity
import com.smart.school.tebook.WorkListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream

/** A teacher's homework by state, a student's work opened and corrected; a student hands in, a parent reviews. */
@RunWith(RobolectricTestRunner::class)
class HomeworkTest : ServerTest() {

    /**
     * Rows are read from headerViewsCount onward, for count minus header and footer views, so only
     * data rows come back.
     */
    private fun texts(list: ListView, id: Int): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter.count - list.headerViewsCount - list.footerViewsCount).map {
            list.adapter.getView(it + list.headerViewsCount, null, list).findViewById<TextView>(id).text.toString()
        }
    }

    /** The sections of the homework screen: each one's view. */
    private fun sections(detail: Activity): List<View> {
        val list = detail.findViewById<XListView1>(R.id.listview)
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        return (0 until list.adapter.count - list.headerViewsCount - list.footerViewsCount).map { list.adapter.getView(it + list.headerViewsCount, null, list) }
    }

    /**
     * single fails unless exactly one rss row has this ID.
     */
    private fun rss(id: String) = server.table("java_work_rss").map { it.asJsonObject }.single { it["ID"].asString == id }

    @Test
    fun theTeacherOpensAHandedInWorkAndCorrectsIt() {
        teacher()
        val tabs = start(ModifyWorkActivity::class.java).get()
        val toCorrect = tabs.findViewById<XListView1>(R.id.work_list_view)
        // The first tab should list one homework waiting for correction.
        waitFor("to correct") { toCorrect.adapter.count - 2 == 1 }
        assertEquals(listOf("【语文】背诵《静夜思》"), texts(toCorrect, R.id.tv_work_title))
        toCorrect.performItemClick(null, 1, 0)
        val students = start(WorkListActivity::class.java, shadowOf(tabs).nextStartedActivityForResult.intent).get()
        val rows = students.findViewById<XListView1>(R.id.listview)
        waitFor("students") { rows.adapter.count - 2 == 2 }
        assertEquals(listOf("李小明", "王小红"), texts(rows, R.id.tv_student_name))
        assertEquals("交1/1", students.findViewById<TextView>(R.id.text_submit_status).text.toString())
        assertEquals("批0/2", students.findViewById<TextView>(R.id.text_review_status).text.toString())
        // Position 1 is the first data row, 李小明, whose rss id is 1.
        rows.performItemClick(null, 1, 0)
        val open = shadowOf(students).nextStartedActivityForResult.intent
        assertEquals("1", open.getStringExtra("rssId"))

        val detail = start(WorkDetailOperActivity::class.java, open).get()
        // The detail has loaded once all five sections are present.
        waitFor("detail") { sections(detail).size == 5 }
        val s = sections(detail)
        assertEquals("背诵《静夜思》", s[0].findViewById<TextView>(R.id.tv_section_title).text.toString())
        assertEquals("床前明月光，疑是地上霜。", s[2].findViewById<TextView>(R.id.tv_section_text).text.toString())
        assertEquals("王老师审批内容", s[4].findViewById<TextView>(R.id.tv_section_title).text.toString())
        // The teacher gets no confirm on the student's section; only section 4's confirm is used.
        assertFalse(s[2].findViewById<View>(R.id.button_confirm).isShown)
        s[4].findViewById<View>(R.id.button_confirm).performClick()
        // An empty comment is refused first.
        toast("请填写内容!")
        s[4].findViewById<EditText>(R.id.et_section_text).setText("背得很熟，默写有一个错字")
        s[4].findViewById<View>(R.id.button_confirm).performClick()
        toast("提交成功")
        assertTrue(detail.isFinishing)
        // Correcting sets pi to 1 and stores the comment under pgfjfile's nr.
        assertEquals("1", rss("1")["pi"].asString)
        assertEquals("背得很熟，默写有一个错字", rss("1")["pgfjfile"].asJsonObject["nr"].asString)

        // the homework no one has handed in yet, in the second tab
        tabs.findViewById<FragmentTabHost>(R.id.tabHost).currentTab = 1
        // Idling lets tab 1's fragment take over the list before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The same id now names the new tab's list, so it is looked up again on every pass of the
        // wait.
        waitFor("not handed in") { tabs.findViewById<XListView1>(R.id.work_list_view).let { it.adapter.count - 2 == 1 && texts(it, R.id.tv_work_title) == listOf("【语文】生字抄写") } }

        // the other student hasn't handed in: nothing to correct
        val other = start(WorkDetailOperActivity::class.java, Intent(app, WorkDetailOperActivity::class.java).putExtra("workId", "1").putExtra("rssId", "2")).get()
        waitFor("other") { sections(other).size == 5 }
        // That student has handed in nothing, so no section shows a confirm.
        assertTrue(sections(other).none { it.findViewById<View>(R.id.button_confirm).visibility == View.VISIBLE })
    }

    @Test
    fun aStudentHandsInWithAPictureAndTheParentReviews() {
        // Storage is mounted so the picture can be written under RecordConfig.picDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        student()
        val tabs = start(StuParLookWorkActivity::class.java).get()
        val open = tabs.findViewById<XListView1>(R.id.lv_content)
        waitFor("open homework") { open.adapter.count - 2 == 1 }
        assertEquals(listOf("【语文】生字抄写"), texts(open, R.id.tv_work_title))
        open.performItemClick(null, 1, 0)
        val detail = start(WorkDetailOperActivity::class.java, shadowOf(tabs).nextStartedActivityForResult.intent).get()
        waitFor("detail") { sections(detail).size == 5 }
        // Section 2 holds the student's own answer and its confirm.
        val mine = sections(detail)[2]
        assertEquals("小明提交的作业", mine.findViewById<TextView>(R.id.tv_section_title).text.toString())
        mine.findViewById<EditText>(R.id.et_section_text).setText("已抄写三遍")

        // a picture of the page, through the album and the drawing screen
        val photo = File(app.cacheDir, "page.png")
        FileOutputStream(photo).use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        mine.findViewById<View>(R.id.bt_add_image).performClick()
        // dialog_headpic_select starts the album request.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_headpic_select).performClick()
        val album = shadowOf(detail).nextStartedActivityForResult
        // The album result carries the file path, and the detail screen then starts
        // EditPictureActivity for it.
        shadowOf(detail).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(photo.path)))
        val editIntent = shadowOf(detail).nextStartedActivityForResult
        val edit = start(EditPictureActivity::class.java, editIntent.intent).get()
        click(edit, R.id.bt_paint_ok)
        shadowOf(detail).receiveResult(editIntent.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        // Section 2's confirm hands in the text and the picture together.
        sections(detail)[2].findViewById<View>(R.id.button_confirm).performClick()
        toast("提交成功")
        assertTrue(detail.isFinishing)
        // rss 5 is this student's copy: over should become 1, and sfjfile should hold the text and
        // the uploaded picture.
        val copy = rss("5")
        assertEquals("1", copy["over"].asString)
        assertEquals("已抄写三遍", copy["sfjfile"].asJsonObject["nr"].asString)
        val img = copy["sfjfile"].asJsonObject["img"].asJsonArray.single().asString
        // The only .png under picDir is the one sent, and its bytes must match the server's copy.
        val sent = File(com.smart.school.record.RecordConfig.picDir).listFiles()!!.single { it.name.endsWith(".png") }
        assertTrue(java.net.URL(img).readBytes().contentEquals(sent.readBytes()))

        // the parent: the work to review, reviewed
        parent()
        val home = start(StuParLookWorkActivity::class.java).get()
        val toReview = home.findViewById<XListView1>(R.id.lv_content)
        waitFor("to review") { toReview.adapter.count - 2 == 2 }
        assertEquals(listOf("【语文】生字抄写", "【语文】背诵《静夜思》"), texts(toReview, R.id.tv_work_title))
        // Position 1, the first data row, is the homework just handed in.
        toReview.performItemClick(null, 1, 0)
        val review = start(WorkDetailOperActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).get()
        waitFor("review") { sections(review).size == 5 }
        assertEquals("已抄写三遍", sections(review)[2].findViewById<TextView>(R.id.tv_section_text).text.toString())
        // One image view is expected for the one picture sent.
        assertEquals(1, (sections(review)[2].findViewById<android.widget.LinearLayout>(R.id.ll_section_images)).childCount)
        sections(review)[3].findViewById<EditText>(R.id.et_section_text).setText("已检查")
        sections(review)[3].findViewById<View>(R.id.button_confirm).performClick()
        toast("提交成功")
        // The parent's review sets home to 1 on the same rss.
        assertEquals("1", rss("5")["home"].asString)
    }

    @Test
    fun aStudentCannotSeeAnotherStudentsWork() {
        student()
        // rss 2 belongs to another student, so the screen refuses it.
        start(WorkDetailOperActivity::class.java, Intent(app, WorkDetailOperActivity::class.java).putExtra("workId", "1").putExtra("rssId", "2")).get()
        toast("无权查看该作业")
        // Work 99 does not exist, and no rssId is given.
        start(WorkDetailOperActivity::class.java, Intent(app, WorkDetailOperActivity::class.java).putExtra("workId", "99")).get()
        toast("作业不存在")
    }
}

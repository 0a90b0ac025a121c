/*
 * Checks the week grid for a parent, a teacher and a student, the remark dialog and page, the date
 * picker, and the class chooser. The grid is a GridLayout filled column by column, 11 children per
 * column, so cells are reached by index arithmetic: child 11 × (day + 1) + lesson, with lesson 1
 * to 10. Remarks are checked both on screen and in the server's java_lesson_remarks table.
 */
package com.smart.school.javaapp.tebook

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.javaapp.toast
import com.smart.school.tebook.CurriculumActivity
import com.smart.school.tebook.CurriculumChooseActivity
import com.smart.school.tebook.RemarkActivity
import kankan.wheel.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** The week grid, a lesson's remark added, the class chosen. */
@RunWith(RobolectricTestRunner::class)
class TimetableTest : ServerTest() {

    private fun grid(screen: CurriculumActivity) = screen.findViewById<GridLayout>(R.id.gray_curriculum)

    /** Column day (0 Monday) of the grid: its 10 lesson cells' texts (column 0 is the month and lesson numbers). */
    private fun day(screen: CurriculumActivity, day: Int) =
        (1..10).map { (grid(screen).getChildAt(11 * (day + 1) + it) as TextView).text.toString() }

    @Test
    fun aParentSeesTheClassWeekAndATeacherAddsARemark() {
        parent()
        val week = start(CurriculumActivity::class.java).get()
        // 88 children are 8 columns of 11: the month and lesson-number column plus seven days,
        // each a header and ten lessons.
        waitFor("grid") { grid(week).childCount == 88 }
        // The first cell shows the current month in Chinese numerals, indexed by monthValue − 1.
        // For example, March gives index 2, which is "三", shown as "三月".
        assertEquals("${listOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二")[LocalDate.now().monthValue - 1]}月",
            ((grid(week).getChildAt(0) as LinearLayout).getChildAt(0) as TextView).text.toString())
        assertEquals(listOf("英", "科", "音", "体", "语", "数", "+", "+", "+", "+"), day(week, 0))
        assertEquals(List(10) { "+" }, day(week, 6))
        // 11 × 7 + 1 = 78 is Sunday's first lesson. It is empty, so the tap only gives a toast.
        grid(week).getChildAt(11 * 7 + 1).performClick()
        toast("该节暂无课程")

        teacher()
        val mine = start(CurriculumActivity::class.java).get()
        waitFor("teacher's grid") { grid(mine).childCount == 88 }
        // the lessons the teacher gives, in both classes
        assertEquals(listOf("+", "+", "+", "+", "语", "+", "语", "+", "+", "+"), day(mine, 0))
        // 11 + 5 = 16 is Monday's fifth lesson, the teacher's "语" at index 4 of the list just
        // asserted.
        grid(mine).getChildAt(11 + 5).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("语文", dialog.findViewById<TextView>(R.id.txt).text.toString())
        dialog.findViewById<EditText>(R.id.edt_yysz_recvtxt).setText("带上字典")
        dialog.findViewById<TextView>(R.id.txt_comfirm).performClick()
        toast("备注已保存")
        // dayOfWeek runs from 1 (Monday) to 7, so subtracting value − 1 days gives this week's
        // Monday; for example, a Thursday (4) minus 3 days. The stored lid must end with "@" and
        // that date.
        val monday = LocalDate.now().minusDays(LocalDate.now().dayOfWeek.value - 1L)
        val row = server.table("java_lesson_remarks").map { it.asJsonObject }.single { it["remarks"].asString == "带上字典" }
        val lessonId = row["lid"].asString
        assertTrue(lessonId.endsWith("@$monday"))

        // the lesson's page shows it
        val remark = start(RemarkActivity::class.java, Intent(app, RemarkActivity::class.java).putExtra("id", lessonId).putExtra("remark_add", 0)).get()
        waitFor("remark page") { remark.findViewById<EditText>(R.id.edit_comments).text.toString() == "带上字典" }
        assertEquals("老师：      王老师", remark.findViewById<TextView>(R.id.t_teacher).text.toString())
        // Tapping the back image finishes the remark page.
        remark.findViewById<android.view.View>(R.id.progress_image).performClick()
        assertTrue(remark.isFinishing)

        // opening that lesson again, as a parent or as the teacher, only shows its remark
        for (who in listOf({ parent() }, { teacher() })) {
            who()
            val again = start(CurriculumActivity::class.java).get()
            waitFor("grid") { grid(again).childCount == 88 }
            grid(again).getChildAt(11 + 5).performClick()
            assertEquals("带上字典", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_yysz_recvtxt).text.toString())
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_dlg_close).performClick()
            // The looper is idled, given 300 ms, then idled again, so a request sent when the
            // dialog closes reaches the server before the table is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(300); shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("带上字典", server.table("java_lesson_remarks").map { it.asJsonObject }.single { it["lid"].asString == lessonId }["remarks"].asString)
        }
    }

    @Test
    fun anotherDateIsPickedAndAnotherClassChosen() {
        teacher()
        val week = start(CurriculumActivity::class.java).get()
        waitFor("grid") { grid(week).childCount == 88 }
        // In the wheel picker, child 1 is the month wheel and child 2 the day wheel, both
        // zero-based: item 2 is March and item 9 is the 10th.
        week.findViewById<android.view.View>(R.id.publish_dateselector).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val wheels = picker.findViewById<LinearLayout>(R.id.wheel_container).getChildAt(0) as LinearLayout
        (wheels.getChildAt(1) as WheelView).currentItem = 2 // March
        (wheels.getChildAt(2) as WheelView).currentItem = 9 // the 10th
        picker.findViewById<android.view.View>(R.id.wheel_confirm).performClick()
        val date = "${LocalDate.now().year}-03-10"
        // The grid is rebuilt for the picked week, so the test waits until the month cell reads
        // "三月".
        waitFor("new week") { grid(week).childCount == 88 && ((grid(week).getChildAt(0) as LinearLayout).getChildAt(0) as TextView).text == "三月" }
        // The selector's summary keeps a trailing space after the date.
        assertEquals("$date ", week.findViewById<com.smart.school.view.HorizontalChooseLinarLayout>(R.id.publish_dateselector).summary)

        val choose = start(CurriculumChooseActivity::class.java).get()
        val classChooser = choose.findViewById<com.smart.school.view.HorizontalChooseLinarLayout>(R.id.publish_classchoose)
        // The chooser first shows the first class. Wheel item 1 switches it to 三年级二班, whose code
        // C0302 goes with the intent that opens the grid.
        waitFor("classes") { classChooser.summary == "三年级一班" }
        classChooser.performClick()
        val wheelDialog = ShadowDialog.getLatestDialog()
        ((wheelDialog.findViewById<LinearLayout>(R.id.wheel_container).getChildAt(0) as LinearLayout).getChildAt(0) as WheelView).currentItem = 1
        wheelDialog.findViewById<android.view.View>(R.id.wheel_confirm).performClick()
        assertEquals("三年级二班", classChooser.summary)
        choose.findViewById<android.view.View>(R.id.txt_curriculum_arrange).performClick()
        val next = shadowOf(choose).nextStartedActivity
        assertEquals(CurriculumActivity::class.java.name, next.component!!.className)
        assertEquals("C0302", next.getStringExtra("classcode"))
    }

    @Test
    fun aStudentWithoutAClassOrAnUnknownLessonIsRefused() {
        // A student whose classcode is empty gets "没有班级" instead of a grid. A remark id naming no
        // lesson leaves the comment box empty.
        student().classcode = ""
        start(CurriculumActivity::class.java).get()
        toast("没有班级")
        val bad = start(RemarkActivity::class.java, Intent(app, RemarkActivity::class.java).putExtra("id", "99@2026-01-01")).get()
        toast("课程不存在")
        assertEquals("", bad.findViewById<EditText>(R.id.edit_comments).text.toString())
    }
}

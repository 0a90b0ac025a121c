/*
 * Drives the leave request end to end under Robolectric against the test server from ServerTest: a
 * parent fills the request form, which answers each missing field with a toast in a fixed order,
 * picks a teacher on the chooser screen, attaches an album picture passed through the picture
 * editor, and submits. Results of screens started for a result are fed back by hand with
 * receiveResult, so each step must read its intent from nextStartedActivityForResult right after
 * the click that started it. The server tables are then checked, the teacher approves the request
 * on its detail screen, and a second decision is refused. The second test checks the parent's and
 * student's limited views.
 */
package com.smart.school.javaapp.tebook

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTabHost
import com.smart.school.ChooseAskLeaveTeacherActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.custom.XListView1
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import com.smart.school.tebook.AskLeaveActivity
import com.smart.school.tebook.EditPictureActivity
import com.smart.school.tebook.INeedLeaveActivity
import com.smart.school.tebook.LeaveDetailActivity
import com.smart.school.view.HorizontalChooseLinarLayout
import kankan.wheel.widget.WheelView
import org.junit.Assert.assertArrayEquals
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

/** A parent asks leave for the child (teacher, dates, reason, a picture drawn on); the lists; the teacher approves. */
@RunWith(RobolectricTestRunner::class)
class LeaveTest : ServerTest() {

    /**
     * Measures and lays the list out at a fixed 1080x4000 so the adapter can build rows, then
     * skips header and footer views and reads the TextView with the given id from each data row;
     * with one header, one footer and three adapter entries this yields one string.
     */
    private fun rows(list: XListView1, id: Int): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter.count - list.headerViewsCount - list.footerViewsCount).map {
            list.adapter.getView(it + list.headerViewsCount, null, list).findViewById<TextView>(id).text.toString()
        }
    }

    /**
     * Sends a full down and up pair 50 ms apart at (1,1), so the view runs its own touch handling
     * instead of performClick.
     */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /** Picks day 1 (index 0) at the hour on the time wheels of the dialog shown. */
    private fun pickTime(hour: Int) {
        // The time wheels live in the most recently shown dialog, so this must run right after the
        // click that opened it.
        val dialog = ShadowDialog.getLatestDialog()
        // The wheels are children of the first child of wheel_container; child 2 is set to index 0
        // (day 1) and child 3 to the hour.
        val wheels = dialog.findViewById<LinearLayout>(R.id.wheel_container).getChildAt(0) as LinearLayout
        (wheels.getChildAt(2) as WheelView).currentItem = 0
        (wheels.getChildAt(3) as WheelView).currentItem = hour
        dialog.findViewById<View>(R.id.wheel_confirm).performClick()
        // Idling the main looper runs the posted work so the chosen time reaches the form before
        // the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The screen started for a result (by [started]) returns [data] to [to]. */
    private fun result(started: Intent, data: Intent?, to: Activity) =
        shadowOf(to).receiveResult(started, Activity.RESULT_OK, data)

    @Test
    fun aParentAsksLeaveForTheChildAndTheTeacherApprovesIt() {
        // External storage is marked mounted before any screen starts; the drawn picture is later
        // looked up as a file under RecordConfig.PATH.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        parent()
        val home = start(AskLeaveActivity::class.java).get()
        val list = home.findViewById<XListView1>(R.id.lv_leave)
        // More than 2 entries means at least one data row beyond the list's header and footer.
        waitFor("leaves") { list.adapter.count > 2 }
        // Before the new request the parent has a single earlier request, already approved.
        assertEquals(listOf("已批准"), rows(list, R.id.tv_leave_state))
        click(home, R.id.bt_ask_leave)
        // The form is started with the exact intent the home screen asked for, so it gets the same
        // extras.
        val form = start(INeedLeaveActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).get()
        val submit = form.findViewById<View>(R.id.bt_submit)
        // Each tap of submit reports only the first missing field: start time, then time order,
        // child, teacher and content.
        tap(submit)
        toast("请选择请假的开始时间!")
        click(form, R.id.lll_time_start); pickTime(17)
        // An end at 08:00 on the same day 1 lies before the 17:00 start, which gives the
        // time-order toast; the end is re-picked as 18:00 below.
        click(form, R.id.lll_time_end); pickTime(8)
        tap(submit)
        toast("结束时间不能小于或等于开始时间!")
        click(form, R.id.lll_time_end); pickTime(18)
        val start = form.findViewById<HorizontalChooseLinarLayout>(R.id.lll_time_start).summary
        // Day index 0 and hour 17 give a summary like yyyy-MM-01 17:00; the regex ignores the year
        // and month.
        assertTrue(start, start.matches(Regex("\\d{4}-\\d{2}-01 17:00")))
        tap(submit)
        toast("请选择请假的孩子!")
        // Opening the teacher chooser before a child is chosen is refused with the same toast as
        // submitting.
        click(form, R.id.fl_teacher_fra)
        toast("请选择请假的孩子!")
        // The private sons field is read by reflection so the test can wait until the children
        // load has filled it before opening the child wheel.
        val sons = INeedLeaveActivity::class.java.getDeclaredField("sons").apply { isAccessible = true }
        waitFor("the children") { (sons.get(form) as List<*>).isNotEmpty() }
        click(form, R.id.fl_son)
        // Confirming without turning the wheel keeps the first child.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wheel_confirm).performClick()
        assertEquals("李小明", form.findViewById<TextView>(R.id.tv_son_name).text.toString())
        tap(submit)
        toast("请选择批假人!")

        // the approving teacher, found by name
        click(form, R.id.fl_teacher_fra)
        // Request code 4 is the one the form uses for the teacher chooser.
        val chooserIntent = shadowOf(form).nextStartedActivityForResult
        assertEquals(4, chooserIntent.requestCode)
        val chooser = start(ChooseAskLeaveTeacherActivity::class.java, chooserIntent.intent).get()
        val teachers = chooser.findViewById<XListView1>(R.id.teacher_list)
        // Subtracting 2 removes the header and footer, leaving the four teachers.
        waitFor("teachers") { teachers.adapter.count - 2 == 4 }
        assertEquals(listOf("王老师", "张校长", "陈老师", "刘老师"), rows(teachers, R.id.tv_teacher_name))
        click(chooser, R.id.search_icon)
        toast("请输入需要搜索的名字!")
        chooser.type(R.id.search_teacher, "王")
        click(chooser, R.id.search_icon)
        // The search by the typed character narrows the list to a single teacher.
        waitFor("search") { teachers.adapter.count - 2 == 1 }
        // Position 1 is the first data row after the header; choosing it finishes the chooser with
        // a result.
        teachers.performItemClick(null, 1, 0)
        assertTrue(chooser.isFinishing)
        result(chooserIntent.intent, shadowOf(chooser).resultIntent, form)
        assertEquals("王老师", form.findViewById<TextView>(R.id.et_teacher).text.toString())
        tap(submit)
        toast("请输入请假内容!")
        form.type(R.id.et_content, "发烧 38.5℃，去医院")

        // a picture from the album, drawn on, attached
        val photo = File(app.cacheDir, "photo.png")
        // Writes a 40x30 blue PNG to the cache directory to stand as the picture picked from the
        // album.
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        click(form, R.id.bt_add_picture)
        // The photo button of the choice dialog starts the album for a result with request code 2.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_photo).performClick()
        val album = shadowOf(form).nextStartedActivityForResult
        assertEquals(2, album.requestCode)
        // The album's answer carries the file path as its data Uri, after which the form starts
        // the editor on its own.
        result(album.intent, Intent().setData(Uri.parse(photo.path)), form)
        val editIntent = shadowOf(form).nextStartedActivityForResult
        assertEquals(EditPictureActivity::class.java.name, editIntent.intent.component!!.className)
        val edit = start(EditPictureActivity::class.java, editIntent.intent).get()
        click(edit, R.id.bt_paint_ok)
        assertTrue(edit.isFinishing)
        // The edited bitmap comes back under the extra "data".
        val drawn = shadowOf(edit).resultIntent.extras!!.get("data") as Bitmap
        result(editIntent.intent, shadowOf(edit).resultIntent, form)
        // single() requires exactly one PNG under RecordConfig.PATH; its width equal to the drawn
        // bitmap's shows it was saved unscaled.
        val saved = File(com.smart.school.record.RecordConfig.PATH).listFiles()!!.single { it.name.endsWith(".png") }
        assertEquals(drawn.width, android.graphics.BitmapFactory.decodeFile(saved.path).width)

        tap(submit)
        toast("请假申请已提交")
        assertTrue(form.isFinishing)
        val leave = server.table("java_leaves").last().asJsonObject
        assertEquals("4", leave["uid"].asString)
        assertEquals("2", leave["fromuid"].asString)
        assertEquals("1", leave["touid"].asString)
        assertEquals("发烧 38.5℃，去医院", leave["content"].asString)
        // Exactly one file row is expected, linked to the request by jid equal to its ID, with
        // ftype 0 for a picture.
        val file = server.table("java_leave_files").single().asJsonObject
        assertEquals(leave["ID"].asString, file["jid"].asString)
        assertEquals(0, file["ftype"].asInt)
        // the file made is the one sent
        assertArrayEquals(saved.readBytes(), java.net.URL(server.url() + file["fjfile"].asString).readBytes())

        // the teacher's first tab: the requests to approve
        teacher()
        val desk = start(AskLeaveActivity::class.java).get()
        // The teacher's version of the screen holds a tab host.
        assertTrue(desk.findViewById<FragmentTabHost>(R.id.tabhost) != null)
        val toApprove = desk.findViewById<XListView1>(R.id.lv_leave)
        // Two rows for the teacher: the new pending request first, then the older approved one.
        waitFor("to approve") { toApprove.adapter.count - 2 == 2 }
        assertEquals(listOf("李小明", "李小明"), rows(toApprove, R.id.tv_leave_name))
        assertEquals(listOf("待审批", "已批准"), rows(toApprove, R.id.tv_leave_state))
        // Position 1 opens the newest request.
        toApprove.performItemClick(null, 1, 0)
        val detailIntent = shadowOf(desk).nextStartedActivityForResult.intent
        // Only when canApprove is true does the detail screen offer the decision buttons.
        assertTrue(detailIntent.getBooleanExtra("canApprove", false))
        val detail = start(LeaveDetailActivity::class.java, detailIntent).get()
        // The detail loads asynchronously, so the content field is awaited before anything is
        // read.
        waitFor("detail") { detail.findViewById<TextView>(R.id.tv_leavecontent).text.isNotEmpty() }
        assertEquals("发烧 38.5℃，去医院", detail.findViewById<TextView>(R.id.tv_leavecontent).text.toString())
        assertEquals("待审批", detail.findViewById<TextView>(R.id.tv_state).text.toString())
        assertEquals("王老师", detail.findViewById<TextView>(R.id.tv_to_uname).text.toString())
        // One attached picture and no voice recordings.
        assertEquals(1, detail.findViewById<android.widget.ListView>(R.id.list_leave_pic).adapter.count)
        assertEquals(0, detail.findViewById<android.widget.ListView>(R.id.list_voice).adapter.count)
        click(detail, R.id.btn_approved)
        toast("已批准")
        assertTrue(detail.isFinishing)
        // Approval sets the stored state to 2.
        assertEquals(2, server.table("java_leaves").last().asJsonObject["state"].asInt)

        // again, on the request already decided
        val again = start(LeaveDetailActivity::class.java, detailIntent).get()
        // The same intent opens the decided request again; refusing it now gives the
        // already-handled toast and the screen stays open.
        click(again, R.id.btn_refuse)
        toast("该请假已处理")
        assertFalse(again.isFinishing)
    }

    @Test
    fun theParentCannotDecideAndAStudentOnlyLooks() {
        parent()
        // Request 1 is the parent's approved one; the parent sees its state but not the approve
        // button.
        val detail = start(LeaveDetailActivity::class.java, Intent(app, LeaveDetailActivity::class.java).putExtra("leaveid", "1")).get()
        waitFor("detail") { detail.findViewById<TextView>(R.id.tv_state).text.toString() == "已批准" }
        assertFalse(detail.findViewById<View>(R.id.btn_approved).isShown)
        // An id with no request gives the not-found toast.
        val other = start(LeaveDetailActivity::class.java, Intent(app, LeaveDetailActivity::class.java).putExtra("leaveid", "99")).get()
        toast("请假信息不存在")

        student()
        val mine = start(AskLeaveActivity::class.java).get()
        val list = mine.findViewById<XListView1>(R.id.lv_leave)
        // The student's list has one request beyond header and footer, and the ask button is
        // hidden.
        waitFor("own leaves") { list.adapter.count - 2 == 1 }
        assertFalse(mine.findViewById<View>(R.id.bt_ask_leave).isShown)
        assertEquals(listOf("批假人：王老师"), rows(list, R.id.tv_leave_to))
    }
}

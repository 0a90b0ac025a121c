/*
 * Drives the teacher's homework flow end to end. The first test reopens given homework 3 in
 * MakeHomeWorkActivity and adds a picture through the album and EditPictureActivity. It also adds
 * a held voice recording, then republishes to a picked group. The server's java_works row and
 * uploaded files are then compared byte for byte with what was made on the device. The other tests
 * open a new homework from the second tab, check the title and scope refusals, and pick the scope
 * on ChooseGroupActivity. They then check the published row and its java_work_rss rows. Screens
 * that return results are chained by hand with receiveResult.
 */
package com.smart.school.javaapp.tebook

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.custom.XListView1
import com.smart.school.javaapp.toast
import com.smart.school.record.MyRecorder
import com.smart.school.tebook.AssgnNewsWorkActivity
import com.smart.school.tebook.ChooseGroupActivity
import com.smart.school.tebook.EditPictureActivity
import com.smart.school.tebook.MakeHomeWorkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream

/** A teacher changes a homework (text, a picture drawn on, a voice) and gives it out again to chosen groups; a new one needs its scope, picked on the scope screen, and is published to those students. */
@RunWith(RobolectricTestRunner::class)
class AssignHomeworkTest : ServerTest() {

    /**
     * Lays the list out, then reads count - 2 rows starting at position 1, skipping the adapter's
     * first and last positions, which are not homework rows.
     */
    private fun titles(list: XListView1): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter.count - 2).map { list.adapter.getView(it + 1, null, list).findViewById<TextView>(R.id.tv_work_title).text.toString() }
    }

    /**
     * Depth-first search for the first view of cls under root, root included; returns null when
     * nothing matches.
     */
    private fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    /**
     * single fails the test unless exactly one java_works row has this ID.
     */
    private fun work(id: String) = server.table("java_works").map { it.asJsonObject }.single { it["ID"].asString == id }

    @Test
    fun aHomeworkIsChangedWithAPictureAndAVoiceAndGivenOutAgain() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        teacher()
        val tabs = start(AssgnNewsWorkActivity::class.java).get()
        val given = tabs.findViewById<XListView1>(R.id.lv_assign_work)
        // Three data rows mean the given list has loaded from the server.
        waitFor("given") { given.adapter.count - 2 == 3 }
        assertEquals(listOf("【语文】生字抄写", "【数学】口算练习", "【语文】背诵《静夜思》"), titles(given))
        // Position 1 is the first data row, the homework later read back as work 3.
        given.performItemClick(null, 1, 0)
        val open = shadowOf(tabs).nextStartedActivityForResult.intent
        // inType 3 is sent for an existing homework; the new-homework path below sends 2.
        assertEquals(3, open.getIntExtra("inType", 0))
        val make = start(MakeHomeWorkActivity::class.java, open).get()
        // The form is filled in from the server, so edits wait until the title has arrived.
        waitFor("homework") { make.findViewById<EditText>(R.id.et_homeworkbrief).text.toString() == "生字抄写" }
        // The scope already holds the 2 students the homework was given to.
        assertEquals("布置范围：2人", make.findViewById<TextView>(R.id.tv_px_group_stu_select).text.toString())
        assertEquals("重新发布", make.findViewById<Button>(R.id.btn_uploadhomework).text.toString())
        make.findViewById<EditText>(R.id.et_content).setText("抄写第七课生字，每个五遍。")

        // a picture from the album, drawn on
        val photo = File(app.cacheDir, "board.png")
        // A 50×30 solid yellow PNG is written so the album result points at a real file.
        FileOutputStream(photo).use { Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        click(make, R.id.btn_add_picture)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.picture_btn_select2).performClick()
        val album = shadowOf(make).nextStartedActivityForResult
        // Request code 2 is the album request started by the picture dialog's select button.
        assertEquals(2, album.requestCode)
        // The album result carries the file path as its data URI. MakeHomeWorkActivity then starts
        // EditPictureActivity for that picture.
        shadowOf(make).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(photo.path)))
        val editIntent = shadowOf(make).nextStartedActivityForResult
        val edit = start(EditPictureActivity::class.java, editIntent.intent).get()
        click(edit, R.id.bt_paint_ok)
        // EditPictureActivity's result intent is handed back by hand to close the round trip.
        shadowOf(make).receiveResult(editIntent.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertEquals(1, make.findViewById<ListView>(R.id.noticepicture).adapter.count)

        // a voice, held down; Robolectric's MediaRecorder writes nothing, so the test writes the file the recorder was given
        val hold = make.findViewById<View>(R.id.btn_voice_one_action)
        // The down and up events share this downTime, and the up event's time is 1300 ms later,
        // which makes a hold of that length.
        val t = SystemClock.uptimeMillis()
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The recorder and its file path are private fields read by reflection, so the names
        // "recorder" and "filePath" must stay as they are.
        val recorder = MakeHomeWorkActivity::class.java.getDeclaredField("recorder").apply { isAccessible = true }.get(make) as MyRecorder
        val voice = File(MyRecorder::class.java.getDeclaredField("filePath").apply { isAccessible = true }.get(recorder) as String)
        // 2000 bytes of a repeating 0–250 pattern give the voice file content that the final
        // download must reproduce exactly.
        voice.writeBytes(ByteArray(2000) { (it % 251).toByte() })
        val end = System.currentTimeMillis() + 1300
        // Real time passes while the main looper is idled every 20 ms, so the recorder's posted
        // work runs during the 1300 ms hold.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(1, make.findViewById<ListView>(R.id.voiceone).adapter.count)

        // given out again, to the group picked
        click(make, R.id.btn_uploadhomework)
        val picker = ShadowDialog.getLatestDialog()
        val groups = find(picker.window!!.decorView, ListView::class.java)!!
        // The group list fills in from the server, and 2 groups are expected.
        waitFor("groups") { groups.adapter?.count == 2 }
        // Picking the second group, 语文兴趣组, should send only student 4, as the suidstr check below
        // expects.
        groups.setItemChecked(1, true)
        // The first Button found depth-first in the dialog is taken as its confirm.
        find(picker.window!!.decorView, Button::class.java)!!.performClick()
        toast("作业已发布")
        assertTrue(make.isFinishing)
        val w = work("3")
        assertEquals("抄写第七课生字，每个五遍。", w["workcontent"].asString)
        assertEquals(listOf("4"), w["suidstr"].asJsonArray.map { it.asString })
        // single fails unless exactly one picture URL and one voice URL were stored.
        val img = w["fjfile"].asJsonObject["img"].asJsonArray.single().asString
        val aac = w["fjfile"].asJsonObject["aac"].asJsonArray.single().asString
        // The picture saved under RecordConfig.basePath must be the only .png there.
        val saved = File(com.smart.school.record.RecordConfig.basePath).listFiles()!!.single { it.name.endsWith(".png") }
        // the files made are the ones sent
        assertTrue(java.net.URL(img).readBytes().contentEquals(saved.readBytes()))
        assertTrue(java.net.URL(aac).readBytes().contentEquals(voice.readBytes()))
    }

    /** The teacher's homework tabs: the new-work tab's button tapped; the screen it opens for a result. */
    private fun newHomework(): Intent {
        teacher()
        val tabs = start(AssgnNewsWorkActivity::class.java).get()
        // Tab 1 is the new-work tab. Idling lets its fragment attach, so bt_new_work exists before
        // the click.
        tabs.findViewById<androidx.fragment.app.FragmentTabHost>(R.id.tabhost).currentTab = 1
        shadowOf(Looper.getMainLooper()).idle()
        click(tabs, R.id.bt_new_work)
        return shadowOf(tabs).nextStartedActivityForResult.intent
    }

    @Test
    fun aNewHomeworkNeedsItsScope() {
        val open = newHomework()
        assertEquals(2, open.getIntExtra("inType", 0))
        val make = start(MakeHomeWorkActivity::class.java, open).get()
        // Publishing with no title is refused first.
        click(make, R.id.btn_uploadhomework)
        toast("请输入作业标题")
        make.findViewById<EditText>(R.id.et_homeworkbrief).setText("预习第八课")
        // Saving with a title but no scope is refused as well.
        click(make, R.id.btn_saveuploadhomework)
        toast("请选择布置范围")
        click(make, R.id.tv_px_group_stu_select)
        val choose = shadowOf(make).nextStartedActivityForResult
        assertEquals(ChooseGroupActivity::class.java.name, choose.intent.component!!.className)
        // Request code 4 belongs to the scope picker.
        assertEquals(4, choose.requestCode)
    }

    @Test
    fun aNewHomeworkIsWrittenGivenItsScopeAndPublished() {
        val make = start(MakeHomeWorkActivity::class.java, newHomework()).get()
        // the blank homework the screen asks for sets its date and scope: the teacher writes once it is there
        waitFor("blank homework") { make.findViewById<TextView>(R.id.tv_hwtime_text).text.isNotEmpty() }
        make.findViewById<EditText>(R.id.et_homeworkbrief).setText("预习第八课")
        make.findViewById<EditText>(R.id.et_content).setText("朗读课文三遍。")

        // the scope: every student of the groups comes picked; the teacher taps 李小明 off in 语文兴趣组
        click(make, R.id.tv_px_group_stu_select)
        val choose = shadowOf(make).nextStartedActivityForResult
        val scope = start(ChooseGroupActivity::class.java, choose.intent).get()
        val list = scope.findViewById<ExpandableListView>(R.id.exlist_choose_group)
        // Both groups must load before any child row can be tapped.
        waitFor("groups") { list.expandableListAdapter.groupCount == 2 }
        // With group 0 collapsed, the flat positions are group 0 at 0, group 1 at 1, and group 1's
        // first child, 李小明, at 2.
        list.expandGroup(1)
        list.performItemClick(null, 2, 0)
        click(scope, R.id.tv_title_right)
        assertTrue(scope.isFinishing)
        // The scope screen's result code and intent are passed back to MakeHomeWorkActivity by
        // hand.
        shadowOf(make).receiveResult(choose.intent, shadowOf(scope).resultCode, shadowOf(scope).resultIntent)
        // There are 3 picks to begin with, 2 in 第一小组 and 1 in 语文兴趣组. Tapping one off leaves 2, and
        // uid 4 is still picked through 第一小组.
        assertEquals("布置范围：2人", make.findViewById<TextView>(R.id.tv_px_group_stu_select).text.toString())

        click(make, R.id.btn_uploadhomework)
        toast("作业已发布")
        assertTrue(make.isFinishing)
        val w = server.table("java_works").map { it.asJsonObject }.single { it["workname"].asString == "预习第八课" }
        // Publishing, not saving, is expected to leave state 1 on the row.
        assertEquals("朗读课文三遍。" to "1", w["workcontent"].asString to w["state"].asString)
        assertEquals(listOf("4", "7"), w["suidstr"].asJsonArray.map { it.asString })
        // One java_work_rss row is expected per student in the scope, in the same order as
        // suidstr.
        assertEquals(listOf("4", "7"), server.table("java_work_rss").map { it.asJsonObject }.filter { it["workid"].asString == w["ID"].asString }.map { it["uid"].asString })
    }
}

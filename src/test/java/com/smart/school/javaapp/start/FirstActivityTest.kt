/*
 * Checks what FirstActivity opens for each role: the grid cells, the sliding-menu entries and the
 * settings tab. Each tap is judged by the class name of the activity started next. grid reads
 * every cell title first, then taps all cells but the last, because the last one shows a
 * MenuDialog instead of starting a screen. Each test gets its home through javaHome, so it starts
 * from a fresh login. The settings test ends by feeding a RESULT_OK from ChooseRoleActivity back
 * into the home screen to see the role-switched toast.
 */
package com.smart.school.javaapp.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.GridView
import com.smart.school.AboutActivity
import com.smart.school.AlertSayActivity
import com.smart.school.BlogActivity
import com.smart.school.ChooseRoleActivity
import com.smart.school.ClassWebActivity
import com.smart.school.FamilyWebActivity
import com.smart.school.FeedBackActivity
import com.smart.school.FirstActivity
import com.smart.school.MsgSettingActivity
import com.smart.school.R
import com.smart.school.SchoolWebActivity
import com.smart.school.ServerTest
import com.smart.school.chat.friend.AddFriendActivity
import com.smart.school.chat.friend.FriendInfoActivity
import com.smart.school.chat.grade.AddGradeActivity
import com.smart.school.chat.group.ChooseContactsActivity
import com.smart.school.dialog.MenuDialog
import com.smart.school.javaapp.shown
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import com.smart.school.tebook.AskLeaveActivity
import com.smart.school.tebook.AssgnNewsWorkActivity
import com.smart.school.tebook.CurriculumActivity
import com.smart.school.tebook.ModifyWorkActivity
import com.smart.school.tebook.NotificationActivity
import com.smart.school.tebook.StuParLookWorkActivity
import com.smart.school.thirdparty.ActivityShortcutLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** FirstActivity (the Java home): the role's grid, the sliding menu, and the settings tab's entries. */
@RunWith(RobolectricTestRunner::class)
class FirstActivityTest : ServerTest() {

    /**
     * Reads the activity the home started last, so it must be called right after each tap. The !!
     * fails the test if that intent names no component.
     */
    private fun opened(home: Activity) = nextScreen(home).component!!.className

    /** Taps each grid cell but the last (添加) and returns the screens they open, and the cells' titles. */
    private fun grid(home: FirstActivity): Pair<List<String>, List<String>> {
        val grid = home.findViewById<GridView>(R.id.gridview_icons)
        // Titles come from views built by the adapter with no convertView, so reading them does
        // not depend on the grid having been laid out.
        val titles = (0 until grid.adapter.count).map {
            grid.adapter.getView(it, null, grid).findViewById<android.widget.TextView>(R.id.tv_icon_text).text.toString()
        }
        // count - 1 skips the trailing 添加 cell. For the teacher's nine cells it taps positions 0
        // to 7 and yields eight screens, matching the eight classes asserted below.
        val screens = (0 until grid.adapter.count - 1).map {
            grid.performItemClick(grid.adapter.getView(it, null, grid), it, it.toLong())
            opened(home)
        }
        return titles to screens
    }

    @Test
    fun teachersGridAndSlidingMenuOpenTheirScreens() {
        val home = javaHome()
        assertEquals("智乐园实验小学", home.text(R.id.tv_title))
        val (titles, screens) = grid(home)
        assertEquals(listOf("布置作业", "批改作业", "请假", "课程表", "通知", "校网", "班网", "快乐外语", "添加"), titles)
        assertEquals(listOf(AssgnNewsWorkActivity::class, ModifyWorkActivity::class, AskLeaveActivity::class,
            CurriculumActivity::class, NotificationActivity::class, SchoolWebActivity::class, ClassWebActivity::class,
            ActivityShortcutLink::class).map { it.java.name }, screens)
        val grid = home.findViewById<GridView>(R.id.gridview_icons)
        // Position 8 is the ninth and last cell, 添加. Its tap must show a MenuDialog, which is
        // dismissed before the menu checks go on.
        grid.performItemClick(grid.adapter.getView(8, null, grid), 8, 8)
        assertTrue(ShadowDialog.getLatestDialog() is MenuDialog && ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        assertEquals("王老师", home.text(R.id.user_name_text))
        // The teacher's menu hides the parent-only 审查作业 entry; the parent test expects it shown.
        assertFalse(home.shown(R.id.par_look_work_text))
        // Each entry is clicked and checked against the next started activity before the following
        // entry is clicked.
        for ((id, screen) in listOf(R.id.assgn_news_work_layout to AssgnNewsWorkActivity::class,
                R.id.modify_work_layout to ModifyWorkActivity::class, R.id.ask_for_notification_text to AskLeaveActivity::class,
                R.id.notification_layout to NotificationActivity::class, R.id.life_curriculum_text to CurriculumActivity::class,
                R.id.school_web_layout to SchoolWebActivity::class, R.id.grade_web_layout to ClassWebActivity::class,
                R.id.blog_layout to BlogActivity::class, R.id.pop_add_friend to AddFriendActivity::class,
                R.id.pop_chat to AddGradeActivity::class, R.id.create_group_layout to ChooseContactsActivity::class,
                R.id.signature_text to AlertSayActivity::class)) {
            click(home, id)
            assertEquals(screen.java.name, opened(home))
        }
        // The chat entry starts no screen; only its toast is checked.
        click(home, R.id.chat_layout)
        toast("该功能正在升级中.")
    }

    @Test
    fun parentsGridOpensTheFamilySite() {
        val home = javaHome("lijiazhang", "parent123")
        val (titles, screens) = grid(home)
        assertEquals(listOf("审查作业", "请假", "课程表", "通知", "校网", "班网", "家网", "快乐外语", "添加"), titles)
        assertEquals(listOf(StuParLookWorkActivity::class, AskLeaveActivity::class, CurriculumActivity::class,
            NotificationActivity::class, SchoolWebActivity::class, ClassWebActivity::class, FamilyWebActivity::class,
            ActivityShortcutLink::class).map { it.java.name }, screens)
        assertEquals("审查作业", home.text(R.id.par_look_work_text))
        click(home, R.id.par_look_work_text)
        assertEquals(StuParLookWorkActivity::class.java.name, opened(home))
    }

    @Test
    fun settingsOpensItsScreens() {
        val home = javaHome()
        click(home, R.id.tv_tab_settings)
        // Idling the main looper runs the tab switch's posted work before the title is read as 设置.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("设置", home.text(R.id.tv_title))
        click(home, R.id.my_info_view)
        val info = nextScreen(home)
        assertEquals(FriendInfoActivity::class.java.name, info.component!!.className)
        // The own-info entry passes the logged-in teacher's uid, 1, under the fuid extra.
        assertEquals("1", info.getStringExtra("fuid"))
        for ((id, screen) in listOf(R.id.msg_set to MsgSettingActivity::class, R.id.about to AboutActivity::class,
                R.id.fankui to FeedBackActivity::class, R.id.updaterole to ChooseRoleActivity::class)) {
            click(home, id)
            assertEquals(screen.java.name, opened(home))
        }
        // the role switched, the home screen says so
        shadowOf(home).receiveResult(Intent(app, ChooseRoleActivity::class.java), Activity.RESULT_OK, Intent())
        // After a RESULT_OK from ChooseRoleActivity, the home screen is expected to announce 三年级一班
        // for this teacher.
        toast("已切换到三年级一班")
    }
}

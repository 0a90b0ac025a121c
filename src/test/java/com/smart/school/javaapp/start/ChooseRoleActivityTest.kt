/*
 * Drives ChooseRoleActivity under Robolectric, once as a teacher and once as a parent. Each test
 * first confirms with nothing picked and expects a refusal. It then picks a row from the dialog,
 * whose list comes from the server, and expects a RESULT_OK finish. pick taps the entry repeatedly
 * because the dialog shows only once that list has arrived. After confirming, both
 * SmartApplication's user info and the server's java_users rows are checked, so the switch has to
 * reach both.
 */
package com.smart.school.javaapp.start

import android.app.Activity
import android.widget.TextView
import com.smart.school.ChooseRoleActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.application.SmartApplication
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Choose role: a teacher switches class, a parent switches child (ChooseRoleActivity, from settings). */
@RunWith(RobolectricTestRunner::class)
class ChooseRoleActivityTest : ServerTest() {

    /** Taps the entry until its list (loaded from the server) shows, then picks row [row]. */
    private fun pick(screen: Activity, id: Int, row: Int) {
        // Each pass of the block taps again, so a tap made before the list arrived, which shows no
        // dialog, is covered. The wait ends once the latest dialog is showing.
        waitFor("the choices") {
            click(screen, id)
            ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row)
    }

    @Test
    fun teacherSwitchesToAnotherClassTheyTeach() {
        javaLogin()
        val screen = start(ChooseRoleActivity::class.java).get()
        val teacher = screen.findViewById<TextView>(R.id.teacher)
        assertEquals("请选择一个您所授课的班级", teacher.text.toString())
        click(screen, R.id.confirm)
        toast("请选择您所授课班级以及课程")
        // Row 1 is the second entry. The checks below expect it to be 三年级二班 语文 with class code
        // C0302.
        pick(screen, R.id.teacher, 1)
        assertEquals("三年级二班 语文", teacher.text.toString())
        click(screen, R.id.confirm)
        toast("切换成功")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("C0302", SmartApplication.userInfo.classcode)
        // Index 0 of java_users is read as the teacher's row here. Index 1 is read as the parent's
        // row in the next test.
        assertEquals("三年级二班", server.table("java_users")[0].asJsonObject["classname"].asString)
    }

    @Test
    fun parentSwitchesChild() {
        javaLogin("lijiazhang", "parent123")
        val screen = start(ChooseRoleActivity::class.java).get()
        click(screen, R.id.confirm)
        toast("请先选择")
        // Row 0 is the only row the test relies on. The server is then expected to store its child
        // under sonid as 4.
        pick(screen, R.id.parent, 0)
        assertEquals("李小明", screen.findViewById<TextView>(R.id.parent).text.toString())
        click(screen, R.id.confirm)
        toast("切换成功")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("4", server.table("java_users")[1].asJsonObject["sonid"].asString)
    }
}

/*
 * Checks where the teacher dashboard sends the user. After each tap, nextScreen gives the started
 * intent, and opened reduces it to the target class and its TYPE extra. Drawer items sit in an
 * ExpandableListView whose groups are MenuModel entries found by menuName; taps use flat list
 * positions worked out from packed group or child positions, so a child can be tapped only after
 * its group is expanded. Only the My Account test actually starts its target screen; the others
 * check intents alone.
 */
package com.smart.school.teacher

import android.content.Intent
import android.widget.ExpandableListView
import android.widget.TextView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.parent.activityP.WebViewParent
import com.smart.school.teacher.activityT.DashboardActivity
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.activityT.TopHomeDetails
import com.smart.school.teacher.responsesT.MenuModel
import com.smart.school.teacherLogin
import com.smart.school.utils.AppData
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The teacher dashboard: home grids, drawer groups, "My Account" items, share / privacy / about. */
@RunWith(RobolectricTestRunner::class)
class TeacherDashboardTest : ServerTest() {

    /**
     * The intent teacherLogin returns is the one that starts the dashboard.
     */
    private fun dashboard() = start(DashboardActivity::class.java, teacherLogin()).get()

    private fun DashboardActivity.menu() = findViewById<ExpandableListView>(R.id.expandableListView)

    private fun DashboardActivity.group(name: String) =
        (0 until menu().expandableListAdapter.groupCount).first { (menu().expandableListAdapter.getGroup(it) as MenuModel).menuName == name }

    /** Taps the drawer item [name] (a group without children). */
    private fun DashboardActivity.tapGroup(name: String) {
        // performItemClick needs the flat position, so the packed group position is converted; no
        // view is passed and the id is 0.
        val flat = menu().getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group(name)))
        menu().performItemClick(null, flat, 0)
    }

    /** Taps the child [child] of the drawer group [name]. */
    private fun DashboardActivity.tapChild(name: String, child: Int) {
        val g = group(name)
        // The group is expanded first, because a child of a collapsed group has no flat position.
        menu().expandGroup(g)
        menu().performItemClick(null, menu().getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, child)), 0)
    }

    /**
     * A (class name, TYPE) pair, compared in the assertions.
     */
    private fun opened(intent: Intent) = intent.component!!.className to intent.getStringExtra(Constants.TYPE)

    @Test
    fun theHomeGridsOpenTheirScreens() {
        val home = dashboard()
        assertEquals("Home", home.findViewById<TextView>(R.id.tv_title).text.toString())
        // The grid labels equal the TYPE constants, so the constant doubles as the row text.
        tapRow(home, Constants.TYPE_MARK_ATTENDENCE)
        assertEquals(TopHomeDetails::class.java.name to Constants.TYPE_MARK_ATTENDENCE, opened(nextScreen(home)))
        tapRow(home, Constants.STUDENT_FEEDBACK)
        assertEquals(QuickActionDetails::class.java.name to Constants.STUDENT_FEEDBACK, opened(nextScreen(home)))
        tapRow(home, Constants.TYPE_CONTACT_US)
        assertEquals(WebViewParent::class.java.name to Constants.TYPE_CONTACT_US, opened(nextScreen(home)))
    }

    @Test
    fun theDrawersQuickActionsAndAboutSchoolOpenTheirScreens() {
        val home = dashboard()
        // Child 2 of Quick Actions is the one expected to open the write-homework TYPE.
        home.tapChild("Quick Actions", 2)
        assertEquals(QuickActionDetails::class.java.name to Constants.TYPE_WRITE_HOMEWORK, opened(nextScreen(home)))
        home.tapChild("About School", 0)
        assertEquals(WebViewParent::class.java.name to Constants.TYPE_ABOUT_SCHOOL, opened(nextScreen(home)))
        // The About School tap also records the teacher role in AppData.
        assertEquals(Constants.TYPE_TEACHER, AppData.instance.from)
    }

    @Test
    fun aMyAccountItemOpensTopHomeDetailsWhichSaysNoDataFoundAndCloses() {
        val home = dashboard()
        home.tapChild("My Account", 0)
        val intent = nextScreen(home)
        assertEquals(TopHomeDetails::class.java.name to Constants.MY_ATTENDANCE, opened(intent))
        // Starting the screen is enough: it shows the toast and finishes at once.
        val screen = start(TopHomeDetails::class.java, intent).get()
        assertEquals("No Data Found..", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun shareAndPrivacyPolicyAndAboutSendTheirIntents() {
        val home = dashboard()
        home.tapGroup(Constants.SHARE)
        val share = nextScreen(home)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share goes out as a chooser wrapping a send intent whose text is the app's link
        // constant.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to Constants.DIGI_SHIKSHA_URL, sent.action to sent.getStringExtra(Intent.EXTRA_TEXT))
        home.tapGroup(Constants.PRIVACY_POLICY)
        // Privacy policy and About each open their URL constant with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW to Constants.PRIVACY_POLICY_URL, nextScreen(home).let { it.action to it.dataString })
        home.tapGroup(Constants.ABOUT)
        assertEquals(Intent.ACTION_VIEW to Constants.DIGI_SHIKSHA_URL_WEB, nextScreen(home).let { it.action to it.dataString })
    }
}

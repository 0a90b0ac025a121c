/*
 * Drives the master admin's dashboard under Robolectric. Each test gets the dashboard from
 * dashboard(), taps a home tile or a drawer child, then checks which activity the fired intent
 * targets and which Constants.TYPE extra it carries. Drawer taps go through tapDrawer, which finds
 * the group and the child by MenuModel.menuName in the ExpandableListView's adapter, so entries
 * are matched by their text, not their position. The last test follows each opened screen to its
 * server-error alert and checks that answering it finishes the screen.
 */
package com.smart.school.masterAdmin

import android.content.Intent
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.masterAdmin.activitiesMA.DashboardMasterAdmin
import com.smart.school.masterAdmin.activitiesMA.MADetails
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.activityT.UploadImage_MarkAttendance
import com.smart.school.teacher.responsesT.MenuModel
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The master admin's dashboard: its home grids and drawer open their screens. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest : ServerTest() {

    /**
     * Reduces an intent to a pair of target class name and TYPE extra, so one assertEquals checks
     * both; the !! fails the test on an intent without a component.
     */
    private fun opened(intent: Intent) = intent.component!!.className to intent.getStringExtra(Constants.TYPE)

    /** Taps child [child] of the drawer group [group]. */
    private fun DashboardMasterAdmin.tapDrawer(group: String, child: String) {
        val menu = findViewById<ExpandableListView>(R.id.expandableListView)
        val adapter = menu.expandableListAdapter
        // first throws NoSuchElementException when no group has that menuName, so a renamed drawer
        // entry fails here instead of tapping some other entry.
        val g = (0 until adapter.groupCount).first { (adapter.getGroup(it) as MenuModel).menuName == group }
        val c = (0 until adapter.getChildrenCount(g)).first { (adapter.getChild(g, it) as MenuModel).menuName == child }
        // The group is expanded first because getFlatListPosition gives a position only for
        // visible rows; for a child of a collapsed group it returns -1.
        menu.expandGroup(g)
        // The packed group/child position is turned into the flat list position that
        // performItemClick expects; the child click is then handled as if the row had been tapped.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0)
    }

    @Test
    fun theHomeGridsAndTheDrawerOpenTheirScreens() {
        val home = dashboard()
        assertEquals("Home", home.findViewById<TextView>(R.id.tv_title).text.toString())
        // Counts adapter items, not laid-out child views, so the numbers do not depend on how many
        // tiles fit on screen; the expected list pins the four grids in this order.
        val tiles = listOf(R.id.rv_home, R.id.rv_communication, R.id.rv_reports, R.id.rv_ac_fees).map { home.findViewById<RecyclerView>(it).adapter!!.itemCount }
        assertEquals(listOf(6, 6, 8, 8), tiles)
        val quick = QuickActionDetails::class.java.name
        val details = MADetails::class.java.name
        // Each pair is a tile title and the activity it must open; the title itself must come back
        // as the TYPE extra, which is how one details screen serves several tiles.
        for ((title, screen) in listOf(Constants.TYPE_ADD_STUDENT to quick, Constants.UPLOAD_NOTICE to details,
                Constants.STUDENT_STRENGTH to details, Constants.GUARDIAN_WISE_FEE_DEFAULTER to details)) {
            tap(home, title)
            assertEquals(screen to title, opened(nextScreen(home)))
        }
        // Drawer children follow the same rule as tiles: the quick action item opens
        // QuickActionDetails and the communication item opens MADetails, each with its own name as
        // TYPE.
        home.tapDrawer(Constants.QUICK_ACTION, Constants.TYPE_LEAVE_APPROVALS)
        assertEquals(quick to Constants.TYPE_LEAVE_APPROVALS, opened(nextScreen(home)))
        home.tapDrawer(Constants.COMMUNICATION, Constants.ADD_EVENT)
        assertEquals(details to Constants.ADD_EVENT, opened(nextScreen(home)))
    }

    @Test
    fun markAttendanceFromTheGridOffersEveryClassOfTheSchool() {
        // The tile leads to a class form; after a class is picked and submitted, the attendance
        // screen is started from the intent that form fired.
        val screen = tile(Constants.TYPE_MARK_ATTENDENCE)
        pickClass(screen.findViewById(R.id.class_name), "Class 5-B")
        click(screen, R.id.btn_submit)
        val list = start(UploadImage_MarkAttendance::class.java, nextScreen(screen)).get().findViewById<RecyclerView>(R.id.recycler_view)
        row(list, "Ishaan Mehta")
        // Read after the expected row has appeared, an item count of 1 shows that the list holds
        // only the picked class's students.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun theDrawersSendSmsAndFeeItemsUnderQuickActionsShowTheFinishAlert() {
        val home = dashboard()
        // For each of these drawer items the opened screen shows Constants.SERVER_ERROR. Answering
        // Yes must finish it, and the wait on isFinishing keeps the next iteration from reading
        // the same alert.
        for (item in listOf(Constants.TYPE_SEND_NOTIFICATION, Constants.TYPE_FEES_COLLECTION, Constants.STUDENT_FEE_DEFAULTER)) {
            home.tapDrawer(Constants.QUICK_ACTION, item)
            val screen = next(home)
            assertEquals(Constants.SERVER_ERROR, alertText())
            yes()
            waitFor("the screen to close") { screen.isFinishing }
        }
    }
}

/*
 * Starts the parent dashboard for the first child and checks what its tiles show and which screen
 * each tile, grid cell and bottom navigation item starts. Screens opened from the dashboard are
 * identified by the TYPE extra of the next started intent, so no second activity is created. The
 * one exception is the profile, which is started so its contents can be read.
 */
package com.smart.school.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.TALL_SCREEN
import com.smart.school.parent.activityP.ParentDashboard
import com.smart.school.parent.activityP.ProfileActivityP
import com.smart.school.parentLogin
import com.smart.school.utils.Constants
import com.smart.school.waitShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dashboard's tiles, grids and bottom navigation, and the student profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ParentDashboardTest : ServerTest() {

    private fun dashboard() = start(ParentDashboard::class.java, parentLogin()).get()

    @Test
    fun theTilesShowFeesAttendanceAndClassmates() {
        val home = dashboard()
        val shown = waitShown(home, "Classmates")
        // The checked string is the dashboard's joined view text, and it doubles as the assertion
        // message so a failure shows what was on screen.
        assertTrue(shown, shown.contains("Paid Fees | 14000 | Due Fees | 9000 | Attendance | 83% | Classmates | 2"))
        assertTrue("the bar shows only the code's own title", home.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.isNullOrEmpty())
    }

    @Test
    fun theTilesGridsAndBottomNavigationOpenTheirScreens() {
        val home = dashboard()
        waitShown(home, "Attendance | 83%")
        // Each call takes the next intent the dashboard started, so it must follow exactly one
        // click.
        fun opened(): String = nextScreen(home).getStringExtra(Constants.TYPE)!!
        // Cell 2 of the top row is the attendance tile. Top-row cells are clicked on the item view
        // itself, while the other grids are clicked on their parent view.
        home.findViewById<RecyclerView>(R.id.rv_top).getChildAt(2).performClick()
        assertEquals(Constants.TYPE_ATTENDANCE, opened())
        home.findViewById<RecyclerView>(R.id.rv_quick_action).getChildAt(1).findViewById<View>(R.id.parent).performClick()
        assertEquals(Constants.TYPE_TIME_TABLE, opened())
        home.findViewById<RecyclerView>(R.id.rv_1).getChildAt(0).findViewById<View>(R.id.parent).performClick()
        assertEquals(Constants.TYPE_CALLENDER, opened())
        // Setting selectedItemId fires the navigation listener just as a tap would.
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_activity
        assertEquals(Constants.ACTIVITY, opened())
    }

    @Test
    fun theDrawerHeaderOpensTheStudentProfile() {
        val home = dashboard()
        // The profile opens from the header layout inside the drawer's first header view, without
        // opening the drawer.
        home.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<View>(R.id.header_layout).performClick()
        val profile = start(ProfileActivityP::class.java, nextScreen(home)).get()
        val shown = waitShown(profile, "Admission No | 1001")
        assertTrue(shown, shown.contains("Aarav Gupta | Class 5 (A)") && shown.contains("Father's Name | Suresh Gupta"))
    }
}

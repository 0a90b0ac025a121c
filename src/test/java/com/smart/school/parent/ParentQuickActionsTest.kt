/*
 * Checks the quick actions hosted by QuickActionDetailsP, the website tile that opens
 * WebViewParent, and the notification tab, each opened by its Constants type through the helpers
 * of ParentScreenTest. Screens with lists are matched on their shown text, whose parts appear
 * separated by ' | '. Taps that leave the screen are checked on the intent it starts, read with
 * nextScreen, or on the next activity of a given class. Two tests recreate the activity as on
 * rotation and check that the full list comes back.
 */
package com.smart.school.parent

import android.content.Intent
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.activityP.ParentDashboard
import com.smart.school.parent.activityP.QuickActionDetailsP
import com.smart.school.parent.activityP.TrackLocationActivity2
import com.smart.school.parent.activityP.WebViewParent
import com.smart.school.parent.fragmentsP.SearchBookFragment
import com.smart.school.parent.fragmentsP.SubjectFragment
import com.smart.school.TALL_SCREEN
import com.smart.school.opened
import com.smart.school.parentLogin
import com.smart.school.parentScreen
import com.smart.school.shown
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The parent dashboard's quick actions that QuickActionDetailsP and WebViewParent host, and its notification tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ParentQuickActionsTest : ParentScreenTest() {

    @Test
    fun libraryListsTheIssuedBooksAndSearchesTheCatalogue() {
        // open waits until the issued book is shown, so the first check reads a filled list.
        val screen = open(QuickActionDetailsP::class.java, Constants.TYPE_LIBRARY, "Book : The Jungle Book")
        assertTrue(shown(screen), shown(screen).contains("Book : The Jungle Book | Issue Id  : 1 | Isbn No  : 978-0140621044 | Issue Date : 2026-11-20"))
        // The Search Book tab holds a SearchBookFragment with the whole catalogue, not only issued
        // books.
        tab(screen, "Search Book")
        val search = page<SearchBookFragment>(screen)
        waitFor("catalogue") { texts(search).contains("Malgudi Days") }
        // A catalogue row shows the book code and the number of copies instead of the issue
        // details.
        assertTrue(texts(search), texts(search).contains("Book : The Jungle Book | JB | Isbn No  : 978-0140621044 | No of Copy  : 2"))
    }

    @Test
    fun busRouteOffersTheDriversNumberAndTheMap() {
        val screen = open(QuickActionDetailsP::class.java, Constants.TYPE_BUS_ROUTE, "Driver Mobile")
        // The route, bus number and stop appear in one block of the shown text.
        assertTrue(shown(screen), shown(screen).contains("Route | Route 1 - Lake Road | Bus No | UP16 AB 1234 | Stop | Park Street"))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The call icon is taken from the list's last row, which is expected to hold the driver's
        // number.
        list.getChildAt(list.childCount - 1).findViewById<ImageView>(R.id.call).performClick()
        // Action and data are compared as one pair; ACTION_CALL places the call directly instead
        // of opening the dialler.
        assertEquals(Intent.ACTION_CALL to "tel:9830000001", nextScreen(screen).let { it.action to it.data.toString() })
        click(screen, R.id.track_bus)
        // The track button must start TrackLocationActivity2, whose bar title is then checked.
        val map = next(screen, TrackLocationActivity2::class.java)
        assertEquals("Track", map.supportActionBar!!.title)
        click(map, R.id.currentLocationImageButton)
        // The directions link is compared whole, with both coordinate pairs and the mode flag.
        assertEquals("http://maps.google.com/maps?saddr=28.55966,77.4615&daddr=28.46521,77.51096&dirflg=d", nextScreen(map).data.toString())
    }

    @Test
    fun assignmentsShowAllThenBySubject() {
        val screen = open(QuickActionDetailsP::class.java, Constants.TYPE_ASSIGNMENT, "Fractions worksheet")
        assertTrue(shown(screen), shown(screen).contains("Book review"))
        // The subject button brings in one tab for each subject.
        click(screen, R.id.subject)
        tab(screen, "English")
        // page takes a filter, so the SubjectFragment with subject_id 2 is picked among the
        // subject pages.
        val english = page<SubjectFragment>(screen) { it.subject_id == "2" }
        waitFor("English assignments") { texts(english).contains("Book review") }
        // The English page must not list the mathematics worksheet, so the list is filtered by
        // subject.
        assertFalse(texts(english), texts(english).contains("Fractions worksheet"))
    }

    @Test
    fun assignmentsBySubjectRecreatedAsOnRotationShowAllAssignmentsAgain() {
        parentLogin()
        // The login comes first, since the activity is started through opened and not through
        // parentScreen.
        val screen = opened(QuickActionDetailsP::class.java, Constants.TYPE_ASSIGNMENT)
        shows(screen.get(), "Fractions worksheet")
        click(screen.get(), R.id.subject)
        tab(screen.get(), "English")
        // Waiting for the English page makes sure the subject view is on screen before recreate.
        page<SubjectFragment>(screen.get()) { it.subject_id == "2" }
        // After recreate, assignments of every subject are shown again, not only English.
        assertTrue(shows(screen.recreate().get(), "Fractions worksheet").contains("Book review"))
    }

    @Test
    fun activityWallShowsTheClassPostsNewestFirst() {
        val screen = open(QuickActionDetailsP::class.java, Constants.ACTIVITY, "Meera Kapoor")
        val wall = shown(screen)
        // The newer post's index must lie in 0 until the older post's index: a missing newer post
        // gives -1, outside the range, and a later one lands past the end.
        assertTrue(wall, wall.indexOf("Winter uniform is compulsory from Monday.") in 0 until wall.indexOf("Class 5 planted 40 saplings"))
        assertTrue(wall, wall.contains("12 Like"))
    }

    @Test
    fun likeShowsTheLikedIconOnTheFirstTapAndTheUnlikedOnTheSecond() {
        val screen = open(QuickActionDetailsP::class.java, Constants.FEED, "Meera Kapoor")
        val like = screen.findViewById<ImageView>(R.id.like)
        // createdFromResId tells which drawable resource the like icon was last set from.
        fun icon() = shadowOf(like.drawable).createdFromResId
        // Each tap on the like layout flips the icon, first to liked and then back.
        screen.findViewById<android.view.View>(R.id.like_layout).performClick()
        assertEquals(R.drawable.ic_like_true, icon())
        screen.findViewById<android.view.View>(R.id.like_layout).performClick()
        assertEquals(R.drawable.ic_like_false, icon())
    }

    @Test
    fun websiteTileOpensTheSchoolSite() {
        // The dashboard is started with the login's result, and its website row is tapped by its
        // type text.
        val dashboard = start(ParentDashboard::class.java, parentLogin()).get()
        tapRow(dashboard, Constants.TYPE_WEBSITE)
        val site = next(dashboard, WebViewParent::class.java)
        // The web view must have loaded the school's path on the test server.
        assertEquals(server.url() + "/greenvalley/", shadowOf(site.findViewById<WebView>(R.id.web_view_parent)).lastLoadedUrl)
    }

    @Test
    fun notificationTabOpensTheEmptyScreen() {
        val screen = parentScreen(QuickActionDetailsP::class.java, Constants.NOTIFICATION)
        // The notification tab shows only the empty layout.
        assertEquals("No Data Found", emptyShown(screen, R.id.empty_layout))
    }
}

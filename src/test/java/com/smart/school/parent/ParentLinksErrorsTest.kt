/*
 * Covers the failure paths of the parent screens: a missing required field, a missing selection, a
 * child with no bus stop, a request the server refuses and a server that cannot be reached. Each
 * test checks where the message appears, whether as a field error, toast, snackbar or empty
 * layout. Where a request could have been sent, it also checks that the server table is unchanged.
 */
package com.smart.school.parent

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.smart.school.R
import com.smart.school.TALL_SCREEN
import com.smart.school.parent.activityP.ImportantLinksP
import com.smart.school.parent.activityP.QuickActionDetailsP
import com.smart.school.parentLogin
import com.smart.school.parentScreen
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The error paths the code of the parent's quick actions, links and pages checks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ParentLinksErrorsTest : ParentScreenTest() {

    @Test
    fun serviceRequestWithoutAShortDescriptionIsNotSent() {
        val screen = open(ImportantLinksP::class.java, Constants.TYPE_SERVICE_REQUEST, "Transfer Certificate")
        click(screen, R.id.submit)
        assertEquals("This Field is required", screen.findViewById<EditText>(R.id.et_short_des).error)
        // The error is set on the field, and no service request reaches the server.
        assertEquals(0, server.table("service_requests").size())
    }

    @Test
    fun examTimetableAsksForAnExamFirst() {
        val screen = parentScreen(QuickActionDetailsP::class.java, Constants.TYPE_EXAM_TIMETABLE)
        click(screen, R.id.btn_submit)
        assertEquals("Please Select Exam Time Table", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aChildWithoutABusStopHasNoRouteToTrack() {
        // Logs in as a different parent whose child has no bus stop, so the route screen shows
        // only its empty state.
        parentLogin("ksingh", "singh123")
        val screen = start(QuickActionDetailsP::class.java, Intent(app, QuickActionDetailsP::class.java).putExtra(Constants.TYPE, Constants.TYPE_BUS_ROUTE)).get()
        assertEquals("No Data Found", emptyShown(screen, R.id.ll_empty))
        // Tracking is hidden because there is no route to follow.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.track_bus).visibility)
    }

    @Test
    fun aRefusedRequestShowsTheServersMessage() {
        parentLogin()
        // Removing the first student row makes the server answer the activity request with its
        // not-found message.
        server.table("students").remove(0)
        val screen = start(QuickActionDetailsP::class.java, Intent(app, QuickActionDetailsP::class.java).putExtra(Constants.TYPE, Constants.ACTIVITY)).get()
        assertEquals("Student not found", snackbarText(screen))
    }

    @Test
    fun anUnreachableServerShowsTheServerError() {
        parentLogin()
        // Stopping the server makes the request fail at the network level. The app then shows its
        // generic server error instead of a message from the server.
        server.stop()
        start(ImportantLinksP::class.java, Intent(app, ImportantLinksP::class.java).putExtra(Constants.TYPE, Constants.TYPE_MY_CLASSMATES))
        // waitFor polls because the failure is reported asynchronously.
        waitFor("server error") { ShadowToast.getTextOfLatestToast() == Constants.SERVER_ERROR }
    }
}

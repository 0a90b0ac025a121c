/*
 * Opens each important-links screen of the parent dashboard in ImportantLinksP by its Constants
 * type and checks the text shown and, for forms, what the server stores. The assertions expect a
 * screen's visible text as one string whose parts are separated by ' | ', and match pieces of it
 * with contains. Two tests recreate the activity as a rotation would and check that the same list
 * comes back. The complaint test works on two fragments of one screen: the list of sent complaints
 * and the form that sends a new one.
 */
package com.smart.school.parent

import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.google.gson.JsonObject
import com.smart.school.R
import com.smart.school.TALL_SCREEN
import com.smart.school.parent.activityP.ImportantLinksP
import com.smart.school.parent.fragmentsP.CreateComplaintP
import com.smart.school.parent.fragmentsP.ViewComplaints
import com.smart.school.opened
import com.smart.school.parentLogin
import com.smart.school.parentScreen
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The parent dashboard's important links that ImportantLinksP hosts, and its downloads tile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ParentLinksTest : ParentScreenTest() {

    @Test
    fun calendarShowsTheEventsOfThePickedMonthAndYearOrOnlyTheEmptyState() {
        val screen = parentScreen(ImportantLinksP::class.java, Constants.TYPE_CALLENDER)
        val year = screen.findViewById<Spinner>(R.id.spinner_year)
        // The year spinner holds strings, so the cast lets getPosition find 2026; false as the
        // second argument turns off the selection animation.
        @Suppress("UNCHECKED_CAST")
        year.setSelection((year.adapter as ArrayAdapter<String>).getPosition("2026"), false)
        // Position 10 is expected to be the month of the exams dated 2026-11, counting positions
        // from 0.
        screen.findViewById<Spinner>(R.id.spinner_month).setSelection(10, false)
        val events = shows(screen, "Half-yearly Exams")
        assertTrue(events, events.contains("Half-yearly Exams | As per exam time table. | From\n2026-11-10 | To\n2026-11-20 | Exam"))
        // The sports day must be missing, so only events of the picked month are listed.
        assertFalse(events, events.contains("Annual Sports Day"))
        // Position 0 has no events, so only the empty state shows and no earlier row is left over.
        screen.findViewById<Spinner>(R.id.spinner_month).setSelection(0, false)
        val empty = shows(screen, "No Data Found")
        assertFalse(empty, empty.contains("Half-yearly Exams"))
        // Going back to the same month checks the empty state is cleared, not kept above the list.
        screen.findViewById<Spinner>(R.id.spinner_month).setSelection(10, false)
        val again = shows(screen, "Half-yearly Exams")
        assertFalse(again, again.contains("No Data Found"))
    }

    @Test
    fun myClassmatesListsTheOtherStudentsOfTheClass() {
        val list = shows(parentScreen(ImportantLinksP::class.java, Constants.TYPE_MY_CLASSMATES), "Zoya Khan")
        // The classmates list leaves out Aarav, the child the parent is logged in for.
        assertTrue(list, list.contains("Zoya Khan | Kabir Singh") && !list.contains("Aarav"))
    }

    @Test
    fun myTeachersListsTheClassTeachersWithTheirSubjects() {
        val list = shows(parentScreen(ImportantLinksP::class.java, Constants.TYPE_MY_TEACHER), "Anita Verma")
        // Each teacher shows designation and subjects, several subjects joined by commas.
        assertTrue(list, list.contains("Ravi Sharma | TGT Mathematics | Mathematics, Science | Anita Verma | PRT English | English"))
    }

    @Test
    fun myTeachersAndTheGalleryRecreatedAsOnRotationShowTheSameLists() {
        // The controller from opened gives the current activity through get and rebuilds it
        // through recreate; the login comes first since parentScreen is not used here.
        parentLogin()
        val teachers = opened(ImportantLinksP::class.java, Constants.TYPE_MY_TEACHER)
        shows(teachers.get(), "Anita Verma")
        // The recreated activity is read again and must list the same teacher with the
        // designation.
        assertTrue(shows(teachers.recreate().get(), "Anita Verma").contains("PRT English"))
        val gallery = opened(ImportantLinksP::class.java, Constants.TYPE_GALLERY)
        // The gallery goes through the same check, before and after recreate.
        shows(gallery.get(), "Events | 1 albums")
        shows(gallery.recreate().get(), "Events | 1 albums")
    }

    @Test
    fun serviceRequestSendsThePickedType() {
        // open waits for the given text, so the request type list is already filled when it is
        // clicked.
        val screen = open(ImportantLinksP::class.java, Constants.TYPE_SERVICE_REQUEST, "Transfer Certificate")
        click(screen, R.id.request_type)
        // Item 1 of the type list is picked; the alert and the stored request_type_id of 2 tie it
        // to the Bonafide Certificate.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        screen.findViewById<EditText>(R.id.et_short_des).setText("Bonafide for a scholarship")
        screen.findViewById<EditText>(R.id.et_long_des).setText("Needed by the 20th.")
        click(screen, R.id.submit)
        assertEquals("Bonafide Certificate request submitted", alertText())
        // The new request is expected as the first row of the table.
        val stored = server.table("service_requests")[0] as JsonObject
        assertEquals(listOf("1", "2", "Bonafide for a scholarship"), listOf("student_id", "request_type_id", "short_description").map { stored[it].asString })
    }

    @Test
    fun complaintGoesToThePickedTeacherAndOwnComplaintsAreListed() {
        val screen = parentScreen(ImportantLinksP::class.java, Constants.TYPE_COMPLAINTS)
        // The sent complaints page loads first, and its reply, date and status are checked before
        // the form is used.
        val sent = page<ViewComplaints>(screen)
        waitFor("own complaints") { texts(sent).contains("Regarding : Seating") }
        assertTrue(texts(sent), texts(sent).contains("Reply :-\nHe has been moved to the second row. | Created At  : 2026-11-25 17:00:00 | Status : closed"))
        val form = page<CreateComplaintP>(screen)
        waitFor("teachers") { texts(form).contains("Ravi Sharma") }
        // Tapping the recipient field opens a dialog listing the teachers.
        form.findViewById<android.view.View>(R.id.complaint_to_name).performClick()
        // The lambda gives the latest dialog's root view each time, so the row is looked up in the
        // dialog this click opened.
        tapRow({ ShadowDialog.getLatestDialog().window!!.decorView }, "Anita Verma")
        form.findViewById<EditText>(R.id.et_subject).setText("Homework load")
        form.findViewById<EditText>(R.id.et_description).setText("Too much homework on Fridays.")
        form.findViewById<android.view.View>(R.id.btn_submit_complaint).performClick()
        assertEquals("Complaint sent to Anita Verma", alertText())
        // Row 1 is read, the entry after the table's first, and must hold the recipient picked in
        // the dialog.
        val stored = server.table("complaints")[1] as JsonObject
        assertEquals(listOf("1", "Anita Verma", "Homework load"), listOf("student_id", "to", "regarding").map { stored[it].asString })
    }

    @Test
    fun downloadsTileOpensTheEmptyScreen() {
        // The downloads tile shows only the empty layout, with its No Data Found text.
        assertEquals("No Data Found", emptyShown(parentScreen(ImportantLinksP::class.java, Constants.DOWNLOADS), R.id.empty_layout))
    }
}

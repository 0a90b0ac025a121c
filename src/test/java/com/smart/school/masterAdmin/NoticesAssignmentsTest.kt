/*
 * Exercises the master admin's notice and assignment screens. Forms are filled through the class,
 * subject and date pickers. A file is attached through the gallery chooser, answered with a
 * content Uri from deviceFile. After submitting, the test checks the alert text, the row the
 * server stored, and the uploaded bytes served back. List screens are reached by ticking classes
 * on the check list, and one test re-creates the report screen as a rotation does.
 */
package com.smart.school.masterAdmin

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.masterAdmin.fragmentsMA.ClassCheckList
import com.smart.school.masterAdmin.fragmentsMA.CreateAssignment
import com.smart.school.masterAdmin.fragmentsMA.UploadNotice
import com.smart.school.utils.Constants
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notices and assignments, uploaded with files and viewed by class. */
@RunWith(RobolectricTestRunner::class)
class NoticesAssignmentsTest : ServerTest() {

    /**
     * Only these few bytes are sent. The stored type comes from the ".pdf" name through
     * PickedFiles, not from the content.
     */
    private val pdf = "%PDF-1.4 circular".toByteArray()

    /** Picks [file] from the gallery through the form's upload button [upload]. */
    private fun attach(screen: Activity, upload: View, name: String, bytes: ByteArray) {
        // The Uri is registered before the tap so the resolver can answer the type and the stream.
        // The gallery item is then chosen and the picker's result delivered.
        val uri = deviceFile(name, bytes)
        upload.performClick()
        choose("Select From Gallery")
        pickFile(screen, uri)
    }

    /** The notice form (Upload Notice tile, Create tab) filled for Class 5-B, without files. */
    private fun noticeForm(): Pair<Activity, View> {
        // The form is left without files, so a test can either attach one or check the
        // missing-files message.
        val screen = tile(Constants.UPLOAD_NOTICE)
        val form = page<UploadNotice>(screen)
        pickClass(form.findViewById(R.id.class_name), "Class 5-B")
        form.findViewById<EditText>(R.id.et_title).setText("Fee reminder")
        form.findViewById<EditText>(R.id.et_description).setText("Fees are due by 10 January.")
        return screen to form
    }

    /** The first row's [id] text, once shown, and the number of rows. */
    private fun firstOf(list: RecyclerView, id: Int): Pair<String, Int> {
        // Waits for the first row to be laid out. The count comes from the adapter, because not
        // every row need have a view.
        waitFor("the list") { list.childCount > 0 }
        return list.getChildAt(0).findViewById<TextView>(id).text.toString() to list.adapter!!.itemCount
    }

    @Test
    fun aNoticeWithAFileIsUploadedAsMultipartAndStored() {
        val (screen, form) = noticeForm()
        attach(screen, form.findViewById(R.id.upload), "fees.pdf", pdf)
        // Submitting before the picked file shows in the form's list would send the notice without
        // it.
        waitFor("the picked file") { form.findViewById<RecyclerView>(R.id.recycler_view).childCount == 1 }
        form.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Notice uploaded", alertText())
        val notice = server.table("notices").last() as JsonObject
        // Class 5-B is stored as id 2, inside a JSON array string of class ids.
        assertEquals(listOf("[\"2\"]", "Fee reminder", "Fees are due by 10 January."), listOf(notice["class_ids"].toString(), notice["title"].asString, notice["notice"].asString))
        val file = notice["files"].asJsonArray[0] as JsonObject
        assertEquals("application/pdf", file["type"].asString)
        // The bytes served back at the stored path must equal the bytes picked.
        assertArrayEquals(pdf, served(file["path"].asString))
    }

    @Test
    fun theNoticesOfTheTickedClassesAreShown() {
        val screen = tile(Constants.UPLOAD_NOTICE)
        // Ticking only Class 6-A still lists a notice addressed to three classes, so a notice
        // shows under each of its classes.
        tickClasses(page<ClassCheckList>(screen), "Class 6-A")
        val notices = next(screen).findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals("Annual Sports Day" to 2, firstOf(notices, R.id.notice_title))
        assertEquals("Class : Class 5-A, Class 5-B, Class 6-A", notices.getChildAt(0).findViewById<TextView>(R.id.notice_class).text.toString())
    }

    @Test
    fun anAssignmentIsCreatedWithSubjectDatesAndAFile() {
        val screen = tile(Constants.UPLOAD_ASSIGNMENT)
        val form = page<CreateAssignment>(screen)
        pickClass(form.findViewById(R.id.class_name), "Class 6-A")
        form.findViewById<View>(R.id.subject_name).performClick()
        tapInDialog("Science")
        // Months are passed as 1 to 12 and stored as yyyy-MM-dd, for example 2026-12-16.
        pickDate(form.findViewById(R.id.assigned_on), 2026, 12, 16)
        pickDate(form.findViewById(R.id.submitted_on), 2027, 1, 8)
        form.findViewById<EditText>(R.id.et_title).setText("Plant cell model")
        form.findViewById<EditText>(R.id.et_description).setText("Make a model of a plant cell.")
        attach(screen, form.findViewById(R.id.upload), "cell.png", PNG)
        // A picked image shows in selected_iv rather than in a file list.
        waitFor("the picked image") { form.findViewById<View>(R.id.selected_iv).visibility == View.VISIBLE }
        form.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Assignment uploaded", alertText())
        val a = server.table("assignments").last() as JsonObject
        // Class 6-A and Science are both stored as id 3.
        assertEquals(listOf("3", "3", "2026-12-16", "2027-01-08", "Plant cell model"), listOf("class_id", "subject_id", "assigned_on", "submitted_on", "title").map { a[it].asString })
        val file = a["files"].asJsonArray[0] as JsonObject
        assertEquals("image/png", file["type"].asString)
        assertArrayEquals(PNG, served(file["path"].asString))
    }

    @Test
    fun anAssignmentWithoutASubjectAsksForOne() {
        val screen = tile(Constants.UPLOAD_ASSIGNMENT)
        val form = page<CreateAssignment>(screen)
        pickClass(form.findViewById(R.id.class_name), "Class 6-A")
        form.findViewById<View>(R.id.btn_submit).performClick()
        // A class alone is not enough: a missing subject is reported in a snackbar and nothing is
        // sent.
        assertEquals("Please Select Subject", snackbarText(screen))
    }

    @Test
    fun theAssignmentReportShowsTheTickedClassesAssignments() {
        val screen = tile(Constants.ASSIGNMENT_REPORT)
        // The assignment report's class check list sits in the activity itself, so its decor view
        // is passed rather than a fragment page.
        tickClasses(screen.window.decorView, "Class 5-A")
        val list = next(screen).findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals("Book review" to 2, firstOf(list, R.id.title))
    }

    @Test
    fun theAssignmentReportRecreatedAsOnRotationStillOpensTheTickedClassesAssignments() {
        // After re-creation, ticking a class must still open the same two assignments.
        val screen = recreatedTile(Constants.ASSIGNMENT_REPORT)
        tickClasses(screen.window.decorView, "Class 5-A")
        assertEquals("Book review" to 2, firstOf(next(screen).findViewById(R.id.recycler_view), R.id.title))
    }

    @Test
    fun aNoticeWithoutFilesAsksForThem() {
        val (screen, form) = noticeForm()
        form.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Please Select Files", snackbarText(screen))
    }
}

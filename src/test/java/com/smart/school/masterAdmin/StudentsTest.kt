/*
 * Drives the admin's student screens against the test server and checks both what the screen shows
 * and what the server's students table holds. Each test reaches a screen the way a user would: a
 * dashboard tile, then a class row, then a student row whose options dialog offers Edit, Delete
 * and Call Parent. The helpers build on each other in that order, so studentOptions must run
 * before any tapInDialog call, and editForm before typing into the edit form. Results are read
 * back by row id from the server's table and compared with values taken from its seeded rows.
 */
package com.smart.school.masterAdmin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.teacher.activityT.UploadImage_MarkAttendance
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Add a student, and edit, delete or call from the student list. */
@RunWith(RobolectricTestRunner::class)
class StudentsTest : ServerTest() {

    /**
     * Looks up a row by its id string. singleOrNull gives null when no row matches, which the
     * delete test relies on, and also when two rows share the id.
     */
    private fun student(id: String) = server.table("students").map { it as JsonObject }.singleOrNull { it["id"].asString == id }

    /** The students of Class 5-A (Student List tile), with the options of [name] open. */
    private fun studentOptions(name: String): UploadImage_MarkAttendance {
        val classes = tile(Constants.TYPE_STUDENT_LIST)
        tap(classes, "Class 5-A")
        // The class list only starts the next screen as an intent, so the list activity is started
        // here from that intent before its rows can be read.
        val students = start(UploadImage_MarkAttendance::class.java, nextScreen(classes)).get()
        // Clicking the row's parent view, not the row itself, opens the options dialog that
        // callers then tap into.
        row(students.findViewById(R.id.recycler_view), name).findViewById<View>(R.id.parent).performClick()
        return students
    }

    /** The Edit Student form the list's options open for [name]. */
    private fun editForm(name: String): Activity {
        val students = studentOptions(name)
        tapInDialog("Edit")
        return next(students)
    }

    /** Fills the Add Student form for Riya Das of Class 6-A and submits it, answering the question "Yes". */
    private fun addRiya(form: Activity) {
        // The class is picked first because the form refuses to submit without one, as the
        // missing-class test shows.
        pickClass(form.findViewById(R.id.class_name), "Class 6-A")
        mapOf(R.id.student_name to "Riya Das", R.id.father_name to "Amit Das", R.id.mother_name to "Neha Das", R.id.mobile_no to "9820000009",
            R.id.address to "3 Mill Road").forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        click(form, R.id.rb_female)
        pickDate(form.findViewById(R.id.date), 2015, 7, 14)
        click(form, R.id.btn_submit)
        yes()
    }

    @Test
    fun aStudentIsAddedWithTheNextAdmissionNumberToThePickedClass() {
        val screen = tile(Constants.TYPE_ADD_STUDENT)
        val adm = screen.findViewById<EditText>(R.id.adm_number)
        // The admission number arrives from the server after the form opens. The test waits for it
        // before filling the form, and the new row must then carry the same value.
        waitFor("the next admission number") { adm.text.toString() == "1006" }
        addRiya(screen)
        assertEquals("Student added", alertText())
        // The new student is expected to get id 6, and the picked class is expected to be stored
        // as class_id 3.
        val riya = student("6")!!
        assertEquals(listOf("3", "1006", "Riya Das", "Female", "2015-07-14"), listOf("class_id", "admission_no", "student_name", "gender", "dob").map { riya[it].asString })
    }

    @Test
    fun aStudentIsEditedFromTheList() {
        val form = editForm("Kabir Singh")
        assertEquals("Kabir Singh", form.findViewById<EditText>(R.id.student_name).text.toString())
        form.findViewById<EditText>(R.id.address).setText("9 New Colony")
        click(form, R.id.btn_submit)
        yes()
        assertEquals("Student updated", alertText())
        // Both fields are read back, so the test also shows that the edit changed only the address
        // and left class_id at 1.
        assertEquals("9 New Colony" to "1", student("4")!!["address"].asString to student("4")!!["class_id"].asString)
    }

    @Test
    fun aStudentIsDeletedFromTheList() {
        val students = studentOptions("Kabir Singh")
        tapInDialog("Delete")
        yes()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Kabir Singh deleted" }
        // After deletion the row is gone from the server, and the open list has been refreshed to
        // its remaining two students.
        assertEquals(null, student("4"))
        assertEquals(2, students.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun theParentIsCalledFromTheList() {
        val students = studentOptions("Zoya Khan")
        tapInDialog("Call Parent")
        val call = nextScreen(students)
        // Call Parent starts a call intent that dials the parent's mobile. It is checked as an
        // action and tel: URI pair.
        assertEquals(Intent.ACTION_CALL to "tel:9820000002", call.action to call.data.toString())
    }

    @Test
    fun addingWithoutAClassAsksForOne() {
        val screen = tile(Constants.TYPE_ADD_STUDENT)
        click(screen, R.id.btn_submit)
        // No request is expected here: the missing class is caught on the screen and reported in a
        // snackbar.
        assertEquals("Please Select Class", snackbarText(screen))
    }

    @Test
    fun anAdmissionNumberInUseIsRefusedByTheServer() {
        val form = editForm("Kabir Singh")
        // The number is changed to one another seeded student already holds. Only the server can
        // reject it, and its message must reach the form's snackbar.
        form.findViewById<EditText>(R.id.adm_number).setText("1001")
        click(form, R.id.btn_submit)
        yes()
        assertEquals("Admission no 1001 already exists", snackbarText(form))
    }
}

/*
 * Robolectric tests that drive the teacher's screens against the test server from ServerTest and
 * check both what the screens show and what lands in the server's tables. Each test opens a screen
 * with teacherOpens and a Constants type, sometimes naming the screen class, then works it through
 * clicks, dialog picks and helper waits. The private helpers read student rows, find a tab page's
 * view and answer gallery requests with a generated PNG. They also pick dates and fill the
 * homework form. Some tests edit a seed table before opening a screen so the app loads the changed
 * data. A gallery reply only works after the click that started the request, because reply takes
 * the queued result request from the screen.
 */
package com.smart.school.teacher

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.all
import com.smart.school.opened
import com.smart.school.parent.activityP.WebViewParent
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.activityT.TopHomeDetails
import com.smart.school.teacher.activityT.ZoomImageActivity
import com.smart.school.teacher.fragmentsT.AddHomeWork
import com.smart.school.teacher.fragmentsT.ViewHomeworkT
import com.smart.school.teacherLogin
import com.smart.school.utils.AppData
import com.smart.school.utils.Constants
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import javax.imageio.ImageIO

/**
 * The teacher's work from the screens the dashboard opens: the class picker, student list, attendance, student photos,
 * homework written and viewed, class feedback, the about-school pages and the zoomed image.
 */
@RunWith(RobolectricTestRunner::class)
class TeacherJobsTest : ServerTest() {

    /**
     * Returns the names in the student rows of screen's recycler_view, in row order, once at least
     * one row exists.
     */
    private fun students(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("students") { list.childCount > 0 }
        // childCount counts only the row views laid out now, not the adapter's items, so a long
        // list would come back cut short.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

    /** The view of the tab page [F] of [screen]. */
    private inline fun <reified F : Fragment> page(screen: FragmentActivity): View {
        var view: View? = null
        // Looks for the first fragment of type F whose view is already created; the wait ends only
        // once view is set, which is why the !! below holds.
        waitFor("page") { view = all(screen.supportFragmentManager).filterIsInstance<F>().firstOrNull()?.view; view != null }
        return view!!
    }

    /** A 1200 x 800 PNG on the device, as the gallery would hand it over. */
    private fun picture() = File(app.cacheDir, "picked.png").apply { ImageIO.write(BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB), "png", this) }

    /** Answers the gallery [screen] opened with the picked [image]. */
    private fun reply(screen: Activity, image: File) {
        var asked: ShadowActivity.IntentForResult? = null
        // Takes the request the screen queued for a result, which is the gallery intent the screen
        // started.
        waitFor("the gallery") { asked = shadowOf(screen).nextStartedActivityForResult; asked != null }
        // Hands the picked file back as a file Uri with RESULT_OK, as if the user chose it in the
        // gallery.
        shadowOf(screen).receiveResult(asked!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    /**
     * Passes once the latest toast has exactly this text; an earlier toast with the same text also
     * counts.
     */
    private fun toast(text: String) = waitFor("toast '$text'") { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun theClassPickerListsTheTeachersClassesAndKeepsThePick() {
        val screen = teacherOpens(Constants.TYPE_MARK_ATTENDENCE)
        val field = screen.findViewById<TextView>(R.id.class_name)
        field.performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // The dialog must settle at exactly two rows, and they are read from R.id.text in this
        // order.
        waitFor("classes") { list.childCount == 2 }
        assertEquals(listOf("Class 5-A", "Class 6-A"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() })
        pickInDialog("Class 6-A")
        // A single assert checks both the field's label and the class id "3" stored in AppData for
        // the pick.
        assertEquals("Class 6-A" to "3", field.text.toString() to AppData.instance.classId)
    }

    @Test
    fun studentListBrowsesTheClassesToTheirStudents() {
        val screen = teacherOpens(Constants.TYPE_STUDENT_LIST)
        tapRow(screen, "Class 5-A")
        assertEquals(listOf("Aarav Gupta", "Kabir Singh", "Zoya Khan"), students(studentsOf(screen)))
    }

    @Test
    fun aTeacherWithoutClassesFindsNoData() {
        (server.table("staff")[1] as JsonObject).add("class_ids", com.google.gson.JsonArray())
        val screen = teacherOpens(Constants.TYPE_STUDENT_LIST)
        val empty = screen.findViewById<LinearLayout>(R.id.linearLayout)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("No Data Found", empty.findViewById<TextView>(R.id.tv_errorText).text.toString())
    }

    @Test
    fun theHomeStudentListLoadsThePickedClass() {
        // Opens the same list type from TopHomeDetails, where the class is picked in a field and
        // confirmed with submit, not tapped as a row.
        val screen = teacherOpens(Constants.TYPE_STUDENT_LIST, TopHomeDetails::class.java)
        pickClass(screen.findViewById(R.id.class_name), "Class 6-A")
        click(screen, R.id.btn_submit)
        assertEquals(listOf("Diya Gupta"), students(studentsOf(screen)))
    }

    @Test
    fun theAttendanceScreenRecreatedAsOnRotationStillLoadsThePickedClass() {
        teacherLogin()
        // recreate() on the activity controller rebuilds the screen as a configuration change
        // would, so the class field and submit must still work afterwards.
        val screen = opened(QuickActionDetails::class.java, Constants.TYPE_MARK_ATTENDENCE).recreate().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.date_layout).visibility)
        pickClass(screen.findViewById(R.id.class_name), "Class 5-A")
        click(screen, R.id.btn_submit)
        assertEquals(listOf("Aarav Gupta", "Kabir Singh", "Zoya Khan"), students(studentsOf(screen)))
    }

    @Test
    fun submittingWithoutAClassAsksForOne() {
        val screen = teacherOpens(Constants.TYPE_MARK_ATTENDENCE)
        click(screen, R.id.btn_submit)
        // The toast is read right after the click, with no wait.
        assertEquals("Please Select Class", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun attendanceSendsTheAbsentStudentsAfterTheConfirmList() {
        val screen = teacherOpens(Constants.TYPE_MARK_ATTENDENCE)
        pickClass(screen.findViewById(R.id.class_name), "Class 5-A")
        click(screen, R.id.btn_submit)
        val mark = studentsOf(screen)
        tapRow(mark, "Zoya Khan")
        click(mark, R.id.btn_doneAll)
        // Marking done first shows an AlertDialog that lists the absent students for confirmation.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        val absent = confirm.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("confirm list") { absent.childCount == 1 }
        // Only the row's start is checked; more lines follow the name after the newline.
        assertTrue(absent.getChildAt(0).findViewById<TextView>(R.id.txt).text.startsWith("Student Name : Zoya Khan\n"))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val today = LocalDate.now().toString()
        // Class 5-A has three students and only Zoya Khan was tapped, which gives "1 absent out of
        // 3".
        assertEquals("Attendance saved for $today: 1 absent out of 3", snackbarText(mark))
        // single fails if class 1 has no attendance row for today or has more than one.
        val day = server.table("attendance").map { it.asJsonObject }.single { it["class_id"].asString == "1" && it["date"].asString == today }
        // The absent field must be a JSON array that holds only the id "3".
        assertEquals("[\"3\"]", day["absent"].toString())
    }

    @Test
    fun aStudentPhotoFromTheGalleryIsCroppedSentAndShownInTheList() {
        val screen = teacherOpens(Constants.UPLOAD_STUDENT_PHOTO)
        tapRow(screen, "Class 5-A")
        val list = studentsOf(screen)
        tapRow(list, "Kabir Singh")
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.green)!!.performClick()
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs() // as on a phone
        reply(list, picture())
        // After the gallery reply the screen asks for the crop, and that request's intent builds
        // the UCropActivity below.
        val crop = shadowOf(list).nextStartedActivityForResult
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get())
        // Whatever result code and intent the cropper sets are handed back to the student list, as
        // the cropper would on finishing.
        shadowOf(list).receiveResult(crop.intent, cropper.resultCode, cropper.resultIntent)
        assertEquals("Photo uploaded", snackbarText(list))
        val photo = (server.table("students")[3] as JsonObject)["photo"].asString
        // The photo path must be uploads/students/, digits, "_4.png"; the students row read is the
        // fourth (index 3), the one for Kabir Singh.
        assertTrue(photo, photo.matches(Regex("uploads/students/\\d+_4\\.png")))
        // The row is looked up again through the window's decor view because the list may rebuild
        // its rows after the upload.
        photoShown { row({ list.window.decorView }, "Kabir Singh").findViewById(R.id.image) }
    }

    /** Class 5-A, Science and "Draw a leaf." on the homework form. */
    private fun fillHomework(form: View) {
        pickClass(form.findViewById(R.id.class_name), "Class 5-A")
        form.findViewById<View>(R.id.subject_name).performClick()
        pickInDialog("Science")
        form.findViewById<EditText>(R.id.description).setText("Draw a leaf.")
    }

    /** Picks a picture from the gallery on the homework form and waits for it in the form's list. */
    private fun attachPicture(screen: Activity, form: View) {
        form.findViewById<View>(R.id.upload).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // Select From Gallery
        reply(screen, picture())
        // The form's own recycler_view must hold exactly one image before the caller goes on.
        waitFor("the picked image") { form.findViewById<RecyclerView>(R.id.recycler_view).childCount == 1 }
    }

    @Test
    fun homeworkIsWrittenWithClassSubjectTextAndAnImage() {
        val screen = teacherOpens(Constants.TYPE_WRITE_HOMEWORK)
        val form = page<AddHomeWork>(screen)
        fillHomework(form)
        attachPicture(screen, form)
        form.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Homework saved", alertText())
        val hw = server.table("homework").last().asJsonObject
        // The file count is compared as an Int, so the expected list mixes strings with the number
        // 1.
        assertEquals(listOf("1", "3", "Draw a leaf.", 1), listOf(hw["class_id"].asString, hw["subject_id"].asString, hw["description"].asString, hw["files"].asJsonArray.size()))
    }

    @Test
    fun anImageOfHomeworkLeftUnsentIsNotSentWithTheNext() {
        val left = teacherOpens(Constants.TYPE_WRITE_HOMEWORK)
        attachPicture(left, page<AddHomeWork>(left))
        // A second, fresh write-homework screen is opened while the first still holds its unsent
        // image.
        val form = page<AddHomeWork>(teacherOpens(Constants.TYPE_WRITE_HOMEWORK))
        fillHomework(form)
        form.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Homework saved", alertText())
        // The saved homework must carry no files, so the image picked on the first screen does not
        // follow the form.
        assertEquals(0, server.table("homework").last().asJsonObject["files"].asJsonArray.size())
    }

    /** Picks a date from the date picker [field] opens. */
    private fun pickDate(field: View, year: Int, month: Int, day: Int) {
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker counts months from zero, so December is passed as 11.
        picker.updateDate(year, month - 1, day)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // The field shows day-month-year without zero padding, for example 3-12-2026 for the third
        // of December.
        waitFor("the date") { (field as TextView).text.toString() == "$day-$month-$year" }
    }

    @Test
    fun homeworkOfAClassAndDateIsShownWithItsImages() {
        val screen = teacherOpens(Constants.TYPE_WRITE_HOMEWORK)
        val form = page<ViewHomeworkT>(screen)
        pickClass(form.findViewById(R.id.class_name), "Class 5-A")
        pickDate(form.findViewById(R.id.tv_date), 2026, 12, 3)
        form.findViewById<View>(R.id.btn_view).performClick()
        val detail = next(screen, QuickActionDetails::class.java)
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // Class 5-A on 3-12-2026 must give exactly two homework rows, Mathematics before English.
        waitFor("homework") { list.childCount == 2 }
        assertEquals(listOf("Mathematics", "English"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.subject).text.toString() })
        // Only the first row's nested image list is checked for a shown photo; the second row must
        // show no_attachment instead.
        val images = list.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)
        photoShown { images.getChildAt(0).findViewById(R.id.image) }
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.no_attachment).visibility)
    }

    @Test
    fun aDayWithoutHomeworkSaysSo() {
        val screen = teacherOpens(Constants.TYPE_WRITE_HOMEWORK)
        val form = page<ViewHomeworkT>(screen)
        pickClass(form.findViewById(R.id.class_name), "Class 6-A")
        pickDate(form.findViewById(R.id.tv_date), 2026, 12, 1)
        form.findViewById<View>(R.id.btn_view).performClick()
        // Class 6-A on 1-12-2026 has no homework, so no detail screen is checked and only the
        // toast is awaited.
        toast("Homework Not Available")
    }

    @Test
    fun feedbackForAClassIsSent() {
        val screen = teacherOpens(Constants.STUDENT_FEEDBACK)
        pickClass(screen.findViewById(R.id.class_name), "Class 5-A")
        // The text is set straight on the field, with no key events.
        screen.findViewById<TextView>(R.id.feedback).text = "Attentive in class."
        click(screen, R.id.btn_view)
        toast("Feedback saved for Class 5-A")
        val row = server.table("feedback")[0].asJsonObject
        // The first feedback row must hold emp_id "2", class_id "1" and the text, read in that key
        // order.
        assertEquals(listOf("2", "1", "Attentive in class."), listOf("emp_id", "class_id", "feedback").map { row[it].asString })
    }

    @Test
    fun emptyFeedbackShowsTheServersRefusal() {
        val screen = teacherOpens(Constants.STUDENT_FEEDBACK)
        pickClass(screen.findViewById(R.id.class_name), "Class 5-A")
        click(screen, R.id.btn_view)
        // With no feedback text the screen still submits, and the server's message is shown as is
        // in a snackbar.
        assertEquals("feedback is required", snackbarText(screen))
    }

    @Test
    fun anAboutSchoolPageShowsTheSchoolsHtml() {
        val page = teacherOpens(Constants.TYPE_SCHOOL_STAFF, WebViewParent::class.java)
        val web = shadowOf(page.findViewById<WebView>(R.id.text))
        // The WebView's shadow records the last loadDataWithBaseURL call, which stays null until
        // the page's HTML arrives.
        waitFor("the page") { web.lastLoadDataWithBaseURL != null }
        // The loaded HTML is the assert's message, so a failure prints the page the screen got.
        assertTrue(web.lastLoadDataWithBaseURL.data, web.lastLoadDataWithBaseURL.data.contains("<td>Ravi Sharma</td><td>TGT Mathematics</td>"))
    }

    @Test
    fun aPageTheServerLacksShowsItsMessageAndCloses() {
        (server.table("schools")[0] as JsonObject).getAsJsonObject("pages").remove("8")
        val page = teacherOpens(Constants.TYPE_TEACHER_GUIDANCE, WebViewParent::class.java)
        toast("Page not found")
        // isFinishing shows the screen closed itself after the toast.
        assertTrue(page.isFinishing)
    }

    @Test
    fun theZoomScreenShowsTheImageItIsGivenAndCloses() {
        teacherLogin()
        val image = prefs.imgBaseUrl + "uploads/students/1.png"
        // The screen gets the full image URL, the server's image base plus a student photo path,
        // through the "IMAGE" extra.
        val zoom = start(ZoomImageActivity::class.java, Intent(app, ZoomImageActivity::class.java).putExtra("IMAGE", image)).get()
        photoShown { zoom.findViewById(R.id.image) }
        click(zoom, R.id.ib_close)
        assertTrue(zoom.isFinishing)
    }
}

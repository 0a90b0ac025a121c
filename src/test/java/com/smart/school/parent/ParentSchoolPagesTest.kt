/*
 * Starts the about-school pages and parent screens that no menu opens directly, each from its host
 * activity and type, then checks what they display. Web pages are read through Robolectric's
 * WebView shadow, whose last loadDataWithBaseURL call holds the page's HTML. Lists go through
 * ParentScreenTest's helpers, and screens that lead on to others (exam timetable, gallery, study
 * material, homework by date) are followed with next into the activity they start. The homework
 * test places ViewHWP in the host's container itself.
 */
package com.smart.school.parent

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.all
import com.smart.school.R
import com.smart.school.TALL_SCREEN
import com.smart.school.parent.activityP.ImportantLinksP
import com.smart.school.parent.activityP.QuickActionDetailsP
import com.smart.school.parent.activityP.WebViewParent
import com.smart.school.parent.fragmentsP.ExamTimeTableP
import com.smart.school.parent.fragmentsP.ViewHWP
import com.smart.school.javaapp.schoolsite.field
import com.smart.school.opened
import com.smart.school.parentLogin
import com.smart.school.parentScreen
import com.smart.school.shown
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.utils.AppUtils
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The about-school pages, and the parent screens no menu opens: each started from the host that hosts it, with its type. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ParentSchoolPagesTest : ParentScreenTest() {

    @Test
    fun aboutSchoolPageShowsTheSchoolsText() {
        val page = parentScreen(WebViewParent::class.java, Constants.TYPE_SCHOOL_RULE_REGULATIONS)
        val web = shadowOf(page.findViewById<WebView>(R.id.text))
        // lastLoadDataWithBaseURL stays null until the page hands its HTML to the web view, so the
        // wait ends once the text is set.
        waitFor("page") { web.lastLoadDataWithBaseURL != null }
        // The check looks for one list item of the rules inside the loaded HTML.
        assertTrue(web.lastLoadDataWithBaseURL.data, web.lastLoadDataWithBaseURL.data.contains("<li>Mobile phones are not allowed on campus.</li>"))
    }

    @Test
    fun anAboutSchoolPageRecreatedAsOnRotationShowsTheSamePage() {
        parentLogin()
        // The login comes first, since the activity is started through opened.
        val screen = opened(WebViewParent::class.java, Constants.TYPE_SCHOOL_RULE_REGULATIONS)
        waitFor("page") { shadowOf(screen.get().findViewById<WebView>(R.id.text)).lastLoadDataWithBaseURL != null }
        // The shadow is taken from the recreated activity's web view, so the wait below checks the
        // new page loads its HTML again.
        val web = shadowOf(screen.recreate().get().findViewById<WebView>(R.id.text))
        waitFor("page again") { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL.data, web.lastLoadDataWithBaseURL.data.contains("<li>Mobile phones are not allowed on campus.</li>"))
    }

    @Test
    fun examTimetableShowsThePapersOfThePickedExam() {
        // Until the ExamTimeTableP is attached and its subjectList is filled, the ?. calls in the
        // wait give null and the check stays false.
        val screen = parentScreen(QuickActionDetailsP::class.java, Constants.TYPE_EXAM_TIMETABLE)
        // the picker lists the exams once they have loaded
        waitFor("exams") { (all(screen.supportFragmentManager).filterIsInstance<ExamTimeTableP>().firstOrNull()?.field("subjectList") as List<*>?)?.isNotEmpty() == true }
        click(screen, R.id.exam_tt)
        // The exam list opens in a dialog, read afresh as the latest dialog's root view.
        tapRow({ org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView }, "Unit Test 3")
        click(screen, R.id.btn_submit)
        // Submitting moves on to QuickActionDetails, where the picked exam's papers must show.
        val papers = shows(next(screen, QuickActionDetails::class.java), "Unit Test 3, 10:00 - 11:00")
        // Only papers of the picked exam are listed, none of the half-yearly exam.
        assertTrue(papers, papers.contains("Mathematics | Created At : 2027-01-15") && !papers.contains("Half-yearly"))
    }

    @Test
    fun announcementsListTheSchoolsNotices() {
        val list = shows(parentScreen(ImportantLinksP::class.java, Constants.TYPE_ANNOUNCEMENT), "Winter timings")
        // Each announcement shows title, text and category in one row.
        assertTrue(list, list.contains("Winter timings | From 1 December school starts at 8:30 am. | Timing"))
    }

    @Test
    fun galleryOpensItsAlbumsThenThePictures() {
        val categories = open(ImportantLinksP::class.java, Constants.TYPE_GALLERY, "Events | 1 albums")
        // Tapping a category opens a new ImportantLinksP with that category's albums.
        tapRow(categories, "Events")
        val albums = next(categories, ImportantLinksP::class.java)
        assertTrue(shown(albums), shows(albums, "Inter-house Football").contains("Annual Day 2026 | Inter-house Football"))
        // Tapping an album opens one more ImportantLinksP with its pictures.
        tapRow(albums, "Annual Day 2026")
        val pictures = next(albums, ImportantLinksP::class.java)
        val grid = pictures.findViewById<RecyclerView>(R.id.recycler_view)
        // The ?. keeps the check false while the grid has no adapter, and the wait ends at exactly
        // three pictures.
        waitFor("pictures") { grid.adapter?.itemCount == 3 }
        // The screen's title is expected to be the picture's file name.
        assertEquals("annual_day_1.jpg", pictures.title)
    }

    @Test
    fun studyMaterialListsTheSubjectsThenTheMaterial() {
        val subjects = open(ImportantLinksP::class.java, Constants.TYPE_STYDY_MATERIAL, "Science")
        // Tapping a subject opens a new ImportantLinksP listing its material.
        tapRow(subjects, "Mathematics")
        val material = shows(next(subjects, ImportantLinksP::class.java), "Fractions - notes")
        assertTrue(material, material.contains("Fractions - notes | Mathematics | Parts of a plant | Science"))
    }

    @Test
    fun achievementsListTheChildsPrizes() {
        val list = shows(parentScreen(ImportantLinksP::class.java, Constants.TYPE_MY_ACHIEVEMENTS), "First prize")
        // The prize row shows its text and creation date.
        assertTrue(list, list.contains("First prize, inter-school maths quiz | Created At : 2026-11-15"))
    }

    /** ViewHWP has no type of its own: it is shown in the parent's host as the homework screens are. */
    @Test
    fun homeworkBySubjectAndDateOpensTheHomeworkOfThatDay() {
        // The host is opened with VIEW_HW_DETAIL before the fragment is swapped into its
        // container.
        val screen = parentScreen(QuickActionDetailsP::class.java, Constants.VIEW_HW_DETAIL)
        AppUtils.setFragment(ViewHWP(), true, screen, R.id.container)
        // ?.text.toString() gives the text null while the view is missing, so the wait ends only
        // when the subject reads All Subject.
        waitFor("subjects") { screen.findViewById<TextView>(R.id.subject_name)?.text.toString() == "All Subject" }
        // The date is written straight into the text view in day-month-year form, without the
        // picker.
        screen.findViewById<TextView>(R.id.date).text = "03-12-2026"
        click(screen, R.id.btn_view)
        val homework = shows(next(screen, QuickActionDetails::class.java), "Exercise 4.2, questions 1 to 10.")
        // The day's homework is listed, and homework of another day is missing.
        assertTrue(homework, homework.contains("Write ten lines on 'My School'.") && !homework.contains("plant cell"))
    }
}

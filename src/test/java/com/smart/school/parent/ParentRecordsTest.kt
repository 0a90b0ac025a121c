/*
 * Opens each record screen of the parent's first child in QuickActionDetailsP by its Constants
 * type and checks the text it shows once loaded. Shown text comes from waitShown, and the
 * assertions read it as one string with parts joined by ' | '. Two tests add a homework row to the
 * server's table before the screen opens, so it is loaded with the rest. Links are checked by
 * tapping a view, confirming that WebViewParent is the next screen and reading the URL kept in
 * AppData.
 */
package com.smart.school.parent

import android.view.View
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.TALL_SCREEN
import com.smart.school.parent.activityP.QuickActionDetailsP
import com.smart.school.parent.activityP.WebViewParent
import com.smart.school.opened
import com.smart.school.parentLogin
import com.smart.school.parentScreen
import com.smart.school.utils.AppData
import com.smart.school.utils.Constants
import com.smart.school.waitShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** Attendance, time table, notices, fees, homework and results of the first child (Aarav Gupta, Class 5-A). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ParentRecordsTest : ServerTest() {

    /**
     * Each call logs in and starts a new screen of the given type.
     */
    private fun open(type: String) = parentScreen(QuickActionDetailsP::class.java, type)

    /**
     * Selects the tab with the given text in the TabLayout of that id; first throws
     * NoSuchElementException when no tab has the text, so a wrong name fails at once.
     */
    private fun tab(screen: QuickActionDetailsP, id: Int, name: String) {
        val tabs = screen.findViewById<TabLayout>(id)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.select()
    }

    /** The link a tap on [view] opens in WebViewParent. */
    private fun opens(screen: QuickActionDetailsP, view: View): String {
        view.performClick()
        // The tap must start WebViewParent, and the URL is read from AppData's webViewUrl rather
        // than from the intent.
        assertEquals(WebViewParent::class.java.name, nextScreen(screen).component!!.className)
        return AppData.getInstance().webViewUrl!!
    }

    @Test
    fun attendanceChartsTheTotalsAndListsAbsentDaysAndMonths() {
        val screen = open(Constants.TYPE_ATTENDANCE)
        // The wait ends on the December row, so the chart below is read only after the data
        // arrived.
        val shown = waitShown(screen, "December 2026 | 3 | 75%")
        val chart = screen.findViewById<PieChart>(R.id.piechart)
        // The chart's entries in order are present, absent and late; val is written in backticks
        // because it is a Kotlin keyword.
        assertEquals(listOf(4f, 1f, 1f), chart.data.dataSet.entries.map { it.`val` })
        assertEquals(listOf("Present", "Absent", "Late"), chart.data.xVals)
        assertTrue(shown, shown.contains("2026-12-04") && shown.contains("5 | 83%") && shown.contains("November 2026 | 2 | 100%"))
    }

    @Test
    fun theTimeTableShowsEachDaysPeriods() {
        val screen = open(Constants.TYPE_TIME_TABLE)
        // Saturday is picked by its text, so the test does not depend on the tab order.
        tab(screen, R.id.tabs, "Saturday")
        val shown = waitShown(screen, "08:40 - 09:20 | English | Anita Verma")
        // The class teacher line is shown together with the day's periods.
        assertTrue(shown, shown.contains("Class Teacher : Ravi Sharma"))
    }

    @Test
    fun theTimeTableAndTheHomeworkRecreatedAsOnRotationShowTheSameDays() {
        // A homework row dated today is added before login and opening, so the homework screen
        // loads it with the server's other rows.
        server.table("homework").add(JsonParser.parseString("""{"homework_id": "9", "class_id": "1", "subject_id": "3", "emp_id": "2",
            "description": "Label the parts of a flower.", "date": "${LocalDate.now()}", "created": "${LocalDate.now()} 09:00:00", "files": []}"""))
        parentLogin()
        val timetable = opened(QuickActionDetailsP::class.java, Constants.TYPE_TIME_TABLE)
        tab(timetable.get(), R.id.tabs, "Saturday")
        waitShown(timetable.get(), "08:40 - 09:20 | English | Anita Verma")
        // On the recreated activity the Saturday tab is picked again, and the same period must
        // show.
        tab(timetable.recreate().get(), R.id.tabs, "Saturday")
        waitShown(timetable.get(), "08:40 - 09:20 | English | Anita Verma")
        val homework = opened(QuickActionDetailsP::class.java, Constants.TYPE_HOMEWORK)
        homework.get().findViewById<TabLayout>(R.id.tabs).getTabAt(4)!!.select() // today
        waitShown(homework.get(), "Label the parts of a flower.")
        // The rebuilt homework screen is set to the same tab and must show the row added above.
        homework.recreate().get().findViewById<TabLayout>(R.id.tabs).getTabAt(4)!!.select()
        waitShown(homework.get(), "Label the parts of a flower.")
    }

    @Test
    fun noticesShowTheirFiles() {
        val screen = open(Constants.TYPE_NOTICE)
        val shown = waitShown(screen, "Annual Sports Day")
        // The notice's file name shows, and a notice not expected here is missing.
        assertTrue(shown, shown.contains("sports_day.pdf") && !shown.contains("Science Exhibition"))
        val url = opens(screen, screen.findViewById(R.id.view_file))
        // endsWith allows anything before the server URL in the stored link.
        assertTrue(url, url.endsWith(server.url() + "/greenvalley/uploads/notices/sports_day.pdf"))
    }

    @Test
    fun feesListTheDuesToJanuaryAndThePaidReceipts() {
        val screen = open(Constants.TYPE_FEES)
        // The wait ends on the receipt number, after which dues and payments are read together.
        val shown = waitShown(screen, "Receipt No  : R1002")
        assertTrue(shown, shown.contains("Tuition Fee (1500) | (January) | 20000") && shown.contains("6000")
                && shown.contains("Payable Fee : 9500 | Paid Fee : 9000 | Balance : 0 | Date of Payment : 2026-04-08"))
    }

    @Test
    fun homeworkOfTheLastFiveDaysShowsWithItsImages() {
        // This row carries one file, so the screen must list an image instead of No Attachment.
        server.table("homework").add(JsonParser.parseString("""{"homework_id": "9", "class_id": "1", "subject_id": "3", "emp_id": "2",
            "description": "Label the parts of a flower.", "date": "${LocalDate.now()}", "created": "${LocalDate.now()} 09:00:00",
            "files": [{"name": "flower.png", "path": "uploads/homework/flower.png"}]}"""))
        val screen = open(Constants.TYPE_HOMEWORK)
        screen.findViewById<TabLayout>(R.id.tabs).getTabAt(4)!!.select() // today
        val shown = waitShown(screen, "Label the parts of a flower.")
        // The subject and creation time are shown, and the missing No Attachment text confirms the
        // image is listed.
        assertTrue(shown, shown.contains("Science | Created At : ${LocalDate.now()} 09:00:00") && !shown.contains("No Attachment"))
    }

    @Test
    fun resultsOpenTheResultFile() {
        val screen = open(Constants.TYPE_EXAM_RESULT)
        // The unit test result is not listed, only the half-yearly one.
        assertFalse(waitShown(screen, "Half-yearly Examination").contains("Unit Test"))
        // The new marker icon is visible on the result row.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.new_ic).visibility)
        val url = opens(screen, screen.findViewById(R.id.file))
        assertTrue(url, url.endsWith(server.url() + "/greenvalley/uploads/results/1001_half_yearly.pdf"))
    }
}

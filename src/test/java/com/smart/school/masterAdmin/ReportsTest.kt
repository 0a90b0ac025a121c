/*
 * Checks the master admin's reports. Each report screen loads HTML into its WebView. The test
 * reads that HTML back through Robolectric's shadow and looks for expected table rows. Report
 * forms take dates through the date picker, and Search opens the report screen.
 */
package com.smart.school.masterAdmin

import android.app.Activity
import android.webkit.WebView
import android.widget.CheckBox
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.utils.Constants
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reports, each the HTML page the stand-in computes, shown in WebViewMA. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest : ServerTest() {

    /** The HTML [screen]'s web view was given, waiting for it. */
    private fun page(screen: Activity): String {
        // The page is handed over with loadDataWithBaseURL, so the test waits until the shadow has
        // recorded a call.
        val web = shadowOf(screen.findViewById<WebView>(R.id.text))
        waitFor("the report") { web.lastLoadDataWithBaseURL != null }
        return web.lastLoadDataWithBaseURL.data
    }

    /** Taps Search on the report form [form] and returns the report it opens. */
    private fun search(form: Activity): String {
        click(form, R.id.btn_search)
        return page(next(form))
    }

    @Test
    fun theStudentStrengthReportCountsBoysAndGirlsPerClass() {
        val html = page(tile(Constants.STUDENT_STRENGTH))
        // Each row gives the class, two counts and their sum: 2 + 1 = 3 for Class 5-A, and 3 + 2 =
        // 5 in the totals row.
        assertTrue(html, html.contains("<tr><td>Class 5-A</td><td>2</td><td>1</td><td>3</td></tr>"))
        assertTrue(html, html.contains("<tr><td>Total</td><td>3</td><td>2</td><td>5</td></tr>"))
    }

    /** The student attendance report of 27 Nov to 4 Dec 2026, searched on [form]. */
    private fun attendance(form: Activity): String {
        // The picked range 27 Nov to 4 Dec 2026 appears in the report heading as 2026-11-27 to
        // 2026-12-04.
        pickDate(form.findViewById(R.id.start_date), 2026, 11, 27)
        pickDate(form.findViewById(R.id.end_date), 2026, 12, 4)
        return search(form)
    }

    @Test
    fun theStudentAttendanceReportCoversTheClassAndDatesPicked() {
        val html = attendance(tile(Constants.STUDENT_ATTENDANCE_REPORT))
        assertTrue(html, html.contains("Student Attendance Class 5-A 2026-11-27 to 2026-12-04"))
        assertTrue(html, html.contains("<tr><td>1001</td><td>Aarav Gupta</td><td>6</td><td>5</td><td>1</td><td>1</td>"))
    }

    @Test
    fun aReportFormRecreatedAsOnRotationSearchesTheSameReport() {
        // The re-created form must still search the same class and dates. The Day Book form must
        // still show its boxes after re-creation.
        val html = attendance(recreatedTile(Constants.STUDENT_ATTENDANCE_REPORT))
        assertTrue(html, html.contains("Student Attendance Class 5-A 2026-11-27 to 2026-12-04"))
        // a fee report's form too: the Day Book's boxes are back
        assertTrue(recreatedTile(Constants.DAY_BOOK).findViewById<CheckBox>(R.id.cb_expense).isShown)
    }

    @Test
    fun theFeeDefaulterReportListsWhatEachStudentOwesUpToTheMonthPicked() {
        val form = tile(Constants.STUDENT_FEE_DEFAULTER)
        pickDate(form.findViewById(R.id.pay_up_to_month), 2026, 9, 30)
        val html = search(form)
        assertTrue(html, html.contains("Fee Defaulters Class 5-A - Tuition Fee"))
        // The row reads 9000 due, 1500 paid and 7500 owed (9000 − 1500). A student owing nothing
        // up to that month, such as Aarav Gupta, is left out.
        assertTrue(html, html.contains("<tr><td>1003</td><td>Zoya Khan</td><td>Imran Khan</td><td>9820000002</td><td>9000</td><td>1500</td><td>7500</td></tr>"))
        assertFalse(html, html.contains("Aarav Gupta"))
    }

    @Test
    fun theDayBookShowsBothBoxesTickedAndLeavesOutTheUntickedOne() {
        val form = tile(Constants.DAY_BOOK)
        val fees = form.findViewById<CheckBox>(R.id.cb_fee_collection)
        val expense = form.findViewById<CheckBox>(R.id.cb_expense)
        // Both boxes start ticked. Unticking the expense box leaves expenses such as Electricity
        // out of the report, while fee receipts stay.
        assertTrue(fees.isChecked && expense.isChecked)
        pickDate(form.findViewById(R.id.start_date), 2026, 4, 1)
        pickDate(form.findViewById(R.id.end_date), 2026, 12, 31)
        expense.performClick()
        val html = search(form)
        assertTrue(html, html.contains("Fee receipt R1001"))
        assertFalse(html, html.contains("Electricity"))
    }
}

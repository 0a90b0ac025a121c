/*
 * Drives the parent's leave request screen: each test builds a QuickActionDetailsP of the leave
 * type with a reason typed in, then sets dates and attachments and submits. Results are checked in
 * the alert text, a toast, a snackbar and the server's leaves table. Date picking and image
 * attaching go through Robolectric's dialog and content resolver shadows, so no real picker or
 * gallery runs. One test leaves a form with an image unsent and checks that the next request
 * carries no files.
 */
package com.smart.school.parent

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.TALL_SCREEN
import com.smart.school.parent.activityP.QuickActionDetailsP
import com.smart.school.parentScreen
import com.smart.school.utils.Constants
import com.smart.school.waitShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import javax.imageio.ImageIO

/** The leave request form (type, reason, dates, attachments) and the child's own leaves with their status. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ParentLeaveTest : ServerTest() {

    /**
     * Each call starts a new screen, so two calls in one test give two separate forms; the reason
     * is typed before any other step.
     */
    private fun form(reason: String): QuickActionDetailsP =
        parentScreen(QuickActionDetailsP::class.java, Constants.TYPE_LEAVE_REQUEST).also {
            it.findViewById<EditText>(R.id.leave_reason).setText(reason)
        }

    /** Picks [day] in the date picker the field opens. */
    private fun pickDate(screen: Activity, field: Int, day: LocalDate) {
        click(screen, field)
        // The picker is taken as the latest dialog, so no other dialog may open between the click
        // and this cast.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0 while LocalDate counts from 1; for 5 March 2027
        // updateDate gets 2027, 2, 5.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The field shows day-month-year without zero padding, so 5 March 2027 must read 5-3-2027
        // before the wait ends.
        waitFor("the picked date") { screen.findViewById<TextView>(field).text == "${day.dayOfMonth}-${day.monthValue}-${day.year}" }
    }

    /** Attaches an image as picked from the gallery. */
    private fun attachImage(screen: Activity) {
        // A 40 by 30 RGB image encoded as PNG in memory gives real image bytes to attach.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        val uri = Uri.parse("content://media/external/images/media/7")
        // Registering the bytes under the uri lets the screen's content resolver open that uri as
        // if the gallery held it.
        shadowOf(screen.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        click(screen, R.id.upload)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // Select From Gallery
        // The activity the screen started for a result is answered with RESULT_OK and the uri as
        // data, which is how the picked image reaches the screen.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun aLeaveRequestIsStoredWithItsTypeDatesAndImage() {
        val screen = form("Family wedding")
        // The sick radio button sets the leave type that is stored as Sick.
        click(screen, R.id.rb_sick)
        // Only the end date is picked, while from_date is expected to be today, so the start field
        // begins at the current date.
        pickDate(screen, R.id.end_date, LocalDate.now().plusDays(1))
        attachImage(screen)
        click(screen, R.id.btn_submit_leave)
        assertEquals("Leave request submitted", alertText())
        val leave = server.table("leaves").last().asJsonObject
        // The six stored fields are compared as one list, so a failure shows them all at once.
        assertEquals(listOf("Sick", "Family wedding", "${LocalDate.now()}", "${LocalDate.now().plusDays(1)}", "Pending", "1"),
            listOf("leave_type", "reason", "from_date", "to_date", "status", "user_id").map { leave[it].asString })
        // Exactly one file is stored, the image attached above.
        assertEquals(1, leave["files"].asJsonArray.size())
    }

    @Test
    fun imagesOfARequestLeftUnsentAreNotSentWithTheNext() {
        // The first form gets an image and is left; the second, with another reason, is submitted
        // without attaching anything.
        attachImage(form("Trip"))
        click(form("Family wedding"), R.id.btn_submit_leave)
        assertEquals("Leave request submitted", alertText())
        // The newest leave row has an empty files array, so the left image was not sent along.
        assertEquals(0, server.table("leaves").last().asJsonObject["files"].asJsonArray.size())
    }

    @Test
    fun theViewTabListsTheChildsLeavesWithTheirStatus() {
        // An empty reason does no harm here since nothing is submitted; tab 1 shows the leaves
        // already stored.
        val screen = form("")
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val shown = waitShown(screen, "Approved")
        // Each leave is expected as type, reason and its From and To dates, with the dates on
        // their own lines.
        assertTrue(shown, shown.contains("Sick | Fever | From\n2026-12-04 | To\n2026-12-04"))
    }

    @Test
    fun aLeaveWithoutAReasonIsNotSent() {
        // A single space counts as no reason: the screen shows a toast and sends nothing.
        click(form(" "), R.id.btn_submit_leave)
        assertEquals("Please Enter Leave Reason", ShadowToast.getTextOfLatestToast())
        // Two entries in the leaves table after the tap show that no request was added.
        assertEquals(2, server.table("leaves").size())
    }

    @Test
    fun anEndDateBeforeTheStartShowsTheServersMessage() {
        val screen = form("Trip")
        // Yesterday as the end date puts it before the start date, which is today.
        pickDate(screen, R.id.end_date, LocalDate.now().minusDays(1))
        click(screen, R.id.btn_submit_leave)
        assertEquals("End date is before start date", snackbarText(screen))
    }
}

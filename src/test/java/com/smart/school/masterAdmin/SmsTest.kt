/*
 * Drives the Send Sms flow and the SMS report under Robolectric against the test server, checking
 * both what the screens show and the rows the server stores. smsFor ticks classes on the Create
 * tab's ClassCheckList and moves on to the form, and most tests start from it. A filled form goes
 * through a preview dialog whose send button posts the SMS, and the result is read back from the
 * server's outgoing_sms table. One test opens a form, attaches a picture and leaves it, so a later
 * form for the same class must start without that picture.
 */
package com.smart.school.masterAdmin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.masterAdmin.fragmentsMA.ClassCheckList
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** An SMS to the parents of the picked classes (without the pictures of a form left unsent), and the list of SMS sent. */
@RunWith(RobolectricTestRunner::class)
class SmsTest : ServerTest() {

    /** The SMS form for the classes ticked on the Send Sms tile's Create tab. */
    private fun smsFor(vararg classes: String): android.app.Activity {
        // The same tabs screen gives both the class page to tick and the step on to the form.
        val tabs = tile(Constants.TYPE_SEND_NOTIFICATION)
        // With no class names the spread passes nothing, which is how noClassTickedAsksForOne
        // reaches the Please Select Class path through this same helper.
        tickClasses(page<ClassCheckList>(tabs), *classes)
        return next(tabs)
    }

    @Test
    fun anSmsWithHeaderTemplateAndFooterGoesToTheClassesParentsAfterThePreview() {
        val form = smsFor("Class 5-A")
        // One picked class gives the count line with a trailing space, which the expected string
        // keeps.
        assertEquals("1 Class-Section Selected ", form.findViewById<TextView>(R.id.class_name).text.toString())
        val top = form.findViewById<EditText>(R.id.top_text)
        // The header is filled after the form opens, so the test waits for it before changing the
        // header.
        waitFor("the school's header") { top.text.toString() == "Dear Parent," }
        // Each picker opens a dialog list, and tapInDialog taps the row with that text: first the
        // other header, then the PTM template.
        click(form, R.id.header_footer)
        tapInDialog("Respected Guardian,")
        click(form, R.id.select_template)
        tapInDialog("PTM")
        click(form, R.id.btn_submit)
        // The preview joins header, template body and footer with newlines; the same string is
        // then expected in every stored row.
        val text = "Respected Guardian,\nA parent-teacher meeting is scheduled this Saturday at 9 am.\nPrincipal, Green Valley"
        val preview = ShadowDialog.getLatestDialog()
        assertEquals(text, preview.findViewById<TextView>(R.id.texts).text.toString())
        // Send is pressed only once the preview's SMS type spinner has been laid out.
        waitFor("the preview on screen") { preview.findViewById<View>(R.id.spinner_sms_type).isLaidOut }
        preview.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("SMS sent to 4 numbers", alertText())
        // drop(1) leaves out the table's first entry, so only the entries after it are compared;
        // their count matches the 4 in the alert.
        val sent = server.table("outgoing_sms").drop(1).map { it as JsonObject }
        assertEquals(listOf("9820000001", "9820000002", "9820000003", "9810000001"), sent.map { it["mobile_no"].asString })
        // Collapsing the texts to a set checks that all the rows carry one and the same message.
        assertEquals(setOf(text), sent.map { it["outgoing_sms"].asString }.toSet())
    }

    @Test
    fun aPictureOfAnSmsLeftUnsentIsNotSentWithTheNext() {
        // This first form gets a picture attached and is never submitted.
        val left = smsFor("Class 5-A")
        val uri = deviceFile("notice.png", PNG)
        click(left, R.id.upload)
        // The upload dialog's gallery item is chosen, and pickFile hands the uri back as the
        // picked file.
        choose("Select From Gallery")
        pickFile(left, uri)
        // One row in the form's list confirms the picture was attached before the second form
        // opens.
        waitFor("the picture") { left.findViewById<RecyclerView>(R.id.recycler_view).childCount == 1 }
        // A second form for the same class, filled only with a message and sent without any
        // picture.
        val form = smsFor("Class 5-A")
        waitFor("the school's header") { form.findViewById<EditText>(R.id.top_text).text.isNotEmpty() }
        form.findViewById<EditText>(R.id.middle_text).setText("Sports day on Friday.")
        click(form, R.id.btn_submit)
        val preview = ShadowDialog.getLatestDialog()
        waitFor("the preview on screen") { preview.findViewById<View>(R.id.spinner_sms_type).isLaidOut }
        preview.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("SMS sent to 4 numbers", alertText())
        // The newest row's files array must be empty, so the picture from the left form did not
        // travel with this SMS.
        assertEquals(0, (server.table("outgoing_sms").last() as JsonObject)["files"].asJsonArray.size())
    }

    @Test
    fun theSmsReportListsTheSmsSent() {
        val list = tile(Constants.SMS_REPORT).findViewById<RecyclerView>(R.id.recyclerView)
        // The row is found by its receiver line, and its message and status are read from that
        // row.
        val sms = row(list, "Receiver : Parent of Aarav Gupta")
        assertEquals("Dear Parent,\nThe school will remain closed tomorrow.\nRegards, Green Valley Public School", sms.findViewById<TextView>(R.id.message).text.toString())
        assertEquals("Sent Status : Delivered", sms.findViewById<TextView>(R.id.status).text.toString())
    }

    @Test
    fun noClassTickedAsksForOne() {
        val tabs = tile(Constants.TYPE_SEND_NOTIFICATION)
        // Nothing is ticked, so moving on is refused with a snackbar on the tabs screen.
        tickClasses(page<ClassCheckList>(tabs))
        assertEquals("Please Select Class", snackbarText(tabs))
    }

    @Test
    fun theMessageIsRequired() {
        val form = smsFor("Class 5-B")
        // Waiting for the header leaves the empty message as the only missing field.
        waitFor("the school's header") { form.findViewById<EditText>(R.id.top_text).text.isNotEmpty() }
        click(form, R.id.btn_submit)
        // The error is set on the message field and matches the app's field_required string.
        assertEquals(form.getString(R.string.field_required), form.findViewById<EditText>(R.id.middle_text).error.toString())
    }
}

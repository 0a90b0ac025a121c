/*
 * Fills the upload forms reached from the feed, activity and event tiles, submits them, and checks
 * both the success alert and the row the server stored. Pictures go through attachPicture, which
 * registers a content Uri with deviceFile, taps the gallery action and answers the started picker
 * with pickFile; the form must list the file before submit. Stored rows are read back with
 * server.table, and for a feed the uploaded bytes are fetched back with served to show that the
 * multipart body arrived intact.
 */
package com.smart.school.masterAdmin

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.utils.Constants
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** A feed and an activity uploaded with pictures, and an event added to the calendar. */
@RunWith(RobolectricTestRunner::class)
class FeedActivityEventTest : ServerTest() {

    /** Picks a picture from the gallery on [form] and waits for it in the form's file list. */
    private fun attachPicture(form: Activity) {
        // The .png name is what makes PickedFiles report image/png for this Uri.
        val uri = deviceFile("sports.png", PNG)
        click(form, R.id.gallery_action)
        pickFile(form, uri)
        // One child in the form's file list shows that the picker result has been handled;
        // submitting before that could send the form without its file.
        waitFor("the picture") { form.findViewById<RecyclerView>(R.id.recycler_view).childCount == 1 }
    }

    /**
     * Feeds and activities land in the same activities table and are told apart by kind; the row
     * just posted is the last element.
     */
    private fun lastPost() = server.table("activities").last() as JsonObject

    @Test
    fun aFeedWithAPictureIsPostedToTheClass() {
        val form = tile(Constants.UPLOAD_FEED)
        pickClass(form.findViewById(R.id.class_name), "Class 6-A")
        form.findViewById<EditText>(R.id.et_text).setText("Science fair photos are up.")
        attachPicture(form)
        click(form, R.id.btn_submit)
        assertEquals("Feed uploaded", alertText())
        val feed = lastPost()
        // class_ids is compared through toString so the JSON array, with ids as strings, is
        // checked exactly; the picked class maps to id 3.
        assertEquals(listOf("feed", "[\"3\"]", "Science fair photos are up."), listOf(feed["kind"].asString, feed["class_ids"].toString(), feed["description"].asString))
        assertArrayEquals(PNG, served((feed["files"].asJsonArray[0] as JsonObject)["path"].asString))
    }

    @Test
    fun anActivityWithAPictureIsPostedForItsDate() {
        val form = tile(Constants.UPLOAD_ACTIVITY)
        pickClass(form.findViewById(R.id.class_name), "Class 5-A")
        // The month is given as 1-12; pickDate turns it into the picker's 0-based month, and the
        // stored date comes back zero-padded as year-month-day.
        pickDate(form.findViewById(R.id.date), 2026, 12, 12)
        form.findViewById<EditText>(R.id.et_title).setText("Inter-house quiz")
        form.findViewById<EditText>(R.id.et_description).setText("Red house won the quiz.")
        attachPicture(form)
        click(form, R.id.btn_submit)
        assertEquals("Activity uploaded", alertText())
        val activity = lastPost()
        // The stored file type comes from PickedFiles.getType, which reads it from the .png
        // extension of the picked name.
        assertEquals(listOf("activity", "[\"1\"]", "Inter-house quiz", "2026-12-12", "image/png"), listOf(activity["kind"].asString, activity["class_ids"].toString(),
            activity["title"].asString, activity["date"].asString, (activity["files"].asJsonArray[0] as JsonObject)["type"].asString))
    }

    @Test
    fun anEventOfAPickedTypeIsAddedToTheCalendar() {
        val form = tile(Constants.ADD_EVENT)
        val type = form.findViewById<TextView>(R.id.tv_event_type)
        // The field shows its first type only once the event types are in place, so the picker is
        // opened after that.
        waitFor("the event types") { type.text.toString() == "Holiday" }
        type.performClick()
        choose("Exam")
        form.findViewById<EditText>(R.id.et_title).setText("Unit Test 4")
        form.findViewById<EditText>(R.id.et_description).setText("Maths and Science.")
        click(form, R.id.btn_submit)
        assertEquals("Exam added to the calendar", alertText())
        val event = server.table("events").last() as JsonObject
        // No date is picked, so start and end are both expected to be the device's current day.
        val today = LocalDate.now().toString()
        // Exam is stored as event type id 3, and both dates must equal today.
        assertEquals(listOf("3", "Unit Test 4", today, today), listOf("event_type_id", "event_title", "start_date", "end_date").map { event[it].asString })
    }
}

/*
 * Opens the leave approvals screen from its dashboard tile and checks its list and the status
 * update. leaves() returns the screen together with its RecyclerView: the approval test needs the
 * screen to follow the intent fired by a row's action view, while the list test needs only the
 * list. The update is checked in the server's leaves table, not just in the confirmation alert.
 */
package com.smart.school.masterAdmin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leave requests, and the admin's answer to one. */
@RunWith(RobolectricTestRunner::class)
class LeavesTest : ServerTest() {

    private fun leaves(): Pair<android.app.Activity, RecyclerView> {
        val screen = tile(Constants.TYPE_LEAVE_APPROVALS)
        return screen to screen.findViewById(R.id.recycler_view)
    }

    @Test
    fun theLeaveRequestsAreListedNewestFirst() {
        val list = leaves().second
        // Waiting for a known row ensures the list is bound before its child views are read;
        // childCount covers only bound rows.
        row(list, "Reason : Fever")
        // Reads user type, leave type and status of each bound row in display order, so the
        // expected list also fixes the newest-first order.
        val shown = (0 until list.childCount).map { i -> listOf(R.id.user_type, R.id.leave_type, R.id.status).map { list.getChildAt(i).findViewById<TextView>(it).text.toString() } }
        assertEquals(listOf(listOf("Employee", "Leave Type : Casual", "Status : Pending"), listOf("Student", "Leave Type : Sick", "Status : Approved")), shown)
    }

    @Test
    fun aLeaveIsApprovedWithAReply() {
        val (screen, list) = leaves()
        // The action view inside the matched row, not the row itself, opens the screen for
        // answering that request.
        row(list, "Reason : Family function").findViewById<View>(R.id.action).performClick()
        val action = next(screen)
        action.findViewById<EditText>(R.id.et_reply).setText("Approved, enjoy the function")
        click(action, R.id.tv_update_status)
        choose("Approved")
        click(action, R.id.btn_update)
        assertEquals("Leave status set to Approved", alertText())
        // The answered request is the second row of the leaves table; both status and admin_remark
        // must have been written there.
        val leave = server.table("leaves")[1] as JsonObject
        assertEquals("Approved" to "Approved, enjoy the function", leave["status"].asString to leave["admin_remark"].asString)
    }
}

/*
 * Tests the staff login screen against the test server: a successful login, field validation, the
 * session choice, forgotten password, and logout back to school verification. Each test starts
 * from loginScreen, which arrives through school verification with the Teacher role picked. Fields
 * are filled directly and buttons clicked, then the test checks what the UI showed (snackbar,
 * alert, field error) and what ended up in the preferences or the server's tables.
 */
package com.smart.school.teacher

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.VerifySchoolActivity
import com.smart.school.teacher.activityT.DashboardActivity
import com.smart.school.teacher.activityT.LoginActivity
import com.smart.school.teacherLogin
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Staff login (the master admin's is in SessionsTest), forgot password, logout, another school. */
@RunWith(RobolectricTestRunner::class)
class StaffLoginTest : ServerTest() {

    /**
     * Sets both fields as typed input; empty strings are allowed, which the validation test relies
     * on.
     */
    private fun LoginActivity.fill(user: String, password: String) {
        findViewById<EditText>(R.id.et_user_name).setText(user)
        findViewById<EditText>(R.id.et_password).setText(password)
    }

    /** Opens the forgot-password dialog and submits [mobile]. */
    private fun forgotPassword(mobile: String): LoginActivity {
        val login = loginScreen()
        // The link has no id used here, so it is found by its label.
        withText(login.window.decorView, "Forgot Password?")!!.performClick()
        // The dialog the click just opened is the latest one.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_phone).setText(mobile)
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        return login
    }

    @Test
    fun theTeachersLoginIsStoredWithItsClassesAndOpensTheDashboard() {
        assertEquals(DashboardActivity::class.java.name, teacherLogin().component!!.className)
        // Name and type are read back from the preferences the login wrote.
        assertEquals(listOf(true, "Ravi Sharma", Constants.TYPE_TEACHER), listOf(prefs.isLoggedIn, prefs.fullname, prefs.type))
        // The teacher's classes are stored on login and read back through CommonMethod, in server
        // order.
        assertEquals(listOf("Class 5-A", "Class 6-A"), CommonMethod.getClassListForSchool(app).map { it.className })
    }

    @Test
    fun theSessionSpinnerOffersTheStoredSessions() {
        val login = loginScreen()
        val sessions = login.findViewById<Spinner>(R.id.spinner)
        // Sessions are offered newest first.
        assertEquals(listOf("2026-2027", "2025-2026"), (0 until sessions.count).map { sessions.getItemAtPosition(it) })
        sessions.setSelection(1, false)
        // A wait that is met at once, placed so the spinner's selection is handled before
        // et_session is read.
        waitFor { true }
        assertEquals("2025-2026", login.findViewById<EditText>(R.id.et_session).text.toString())
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val login = loginScreen()
        login.fill("teacher", "wrong")
        click(login, R.id.btn_login)
        assertEquals("Invalid username or password", snackbarText(login))
        // A refused login must leave the preferences logged out.
        assertFalse(prefs.isLoggedIn)
    }

    @Test
    fun emptyFieldsShowTheirErrors() {
        val login = loginScreen()
        val required = login.getString(R.string.field_required)
        // With both fields empty, the user-name field gets the error.
        click(login, R.id.btn_login)
        assertEquals(required, login.findViewById<EditText>(R.id.et_user_name).error?.toString())
        login.fill("teacher", "")
        // Once the user name is filled, the empty password gets the same message.
        click(login, R.id.btn_login)
        assertEquals(required, login.findViewById<EditText>(R.id.et_password).error?.toString())
    }

    @Test
    fun forgotPasswordSendsTheLoginToTheRegisteredMobile() {
        forgotPassword("9810000002")
        assertEquals("Your login details have been sent to 9810000002", alertText())
        // One request row is stored, recorded against account "2".
        assertEquals("2", server.table("password_requests")[0].asJsonObject["account_id"].asString)
    }

    @Test
    fun forgotPasswordWithAnUnknownMobileShowsTheServersMessage() {
        assertEquals("Mobile number is not registered", snackbarText(forgotPassword("9999999999")))
        // An unknown number stores no request.
        assertEquals(0, server.table("password_requests").size())
    }

    @Test
    fun logoutClearsTheLoginAndAnotherSchoolGoesBackToVerifySchool() {
        val dashboard = start(DashboardActivity::class.java, teacherLogin()).get()
        click(dashboard, R.id.logout)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val login = next(dashboard, LoginActivity::class.java)
        // Logout clears the login flag and resets the name to an empty string.
        assertEquals(listOf(false, ""), listOf(prefs.isLoggedIn, prefs.fullname))
        withText(login.window.decorView, "Another School?")!!.performClick()
        assertEquals(VerifySchoolActivity::class.java.name, nextScreen(login).component!!.className)
        // Choosing another school also clears the stored role and finishes the login screen.
        assertEquals("", prefs.type)
        assertTrue(login.isFinishing)
    }
}

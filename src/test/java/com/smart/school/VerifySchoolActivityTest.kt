/*
 * Runs VerifySchoolActivity with known, unknown and blank school codes for both app types. It
 * checks the screen that opens, what is stored in LoginPreferences and SessionListDatabase, and
 * the message shown on refusal.
 */
package com.smart.school

import android.widget.EditText
import android.widget.Spinner
import com.smart.school.parent.activityP.LoginParent
import com.smart.school.teacher.activityT.LoginActivity
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.SessionListDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifySchoolActivityTest : ServerTest() {

    private fun verify(code: String, appType: String): VerifySchoolActivity {
        val screen = start(VerifySchoolActivity::class.java).get()
        val spinner = screen.findViewById<Spinner>(R.id.spinner)
        spinner.setSelection(if (appType == "Parent App") 0 else 1, false)
        // Lets the spinner's selection reach the activity before the code is typed and verify is
        // pressed.
        waitFor { true }
        screen.findViewById<EditText>(R.id.et_school_code).setText(code)
        click(screen, R.id.btn_verify)
        return screen
    }

    @Test
    fun aKnownCodeForTheSchoolAppStoresTheSchoolAndOpensStaffLogin() {
        val screen = verify("GVPS01", "School App")
        assertEquals(LoginActivity::class.java.name, nextScreen(screen).component!!.className)
        val prefs = LoginPreferences.getActiveInstance(app)
        assertEquals("Green Valley Public School", prefs.schoolName)
        assertEquals("1", prefs.schoolId)
        assertEquals(server.url() + "/greenvalley/mobileapp", prefs.userBaseUrl)
        // Verification also stores the school's sessions, and the server's data yields two rows.
        assertEquals(2, SessionListDatabase(app).allData!!.count)
    }

    @Test
    fun aKnownCodeForTheParentAppOpensParentLogin() {
        val screen = verify("GVPS01", "Parent App")
        assertEquals(LoginParent::class.java.name, nextScreen(screen).component!!.className)
        val prefs = LoginPreferences.getActiveInstance(app)
        // The parent API URL is built from the server's address, so the expected value is derived
        // from server.url() on each run.
        assertEquals(server.url() + "/greenvalley/mobileapp/parent/app_api.php", prefs.basE_URL)
        assertEquals("2", prefs.sessionId)
    }

    @Test
    fun anEmptyCodeIsRefusedBeforeAnyRequest() {
        // A code of only whitespace counts as empty: the field shows the error and no screen
        // starts.
        val screen = verify("  ", "School App")
        assertEquals("This Field is required", screen.findViewById<EditText>(R.id.et_school_code).error)
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun anUnknownCodeShowsTheServersMessage() {
        val screen = verify("NOPE", "School App")
        // The snackbar shows the server's own message for an unknown code.
        assertEquals("Invalid school code", snackbarText(screen))
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }
}

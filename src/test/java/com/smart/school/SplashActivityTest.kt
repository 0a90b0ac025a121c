/*
 * Starts SplashActivity under different stored states and server replies and checks which screen
 * it opens next. The @Before grants the runtime permissions up front, so the splash does not stop
 * at a permission request. JUnit runs it after ServerTest's setup.
 */
package com.smart.school

import android.Manifest
import android.widget.Button
import android.widget.TextView
import com.smart.school.teacher.activityT.LoginActivity
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : ServerTest() {

    @Before
    fun grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)
    }

    @Test
    fun withNoSavedLoginTheSplashOpensVerifySchool() {
        val splash = start(SplashActivity::class.java).get()
        assertEquals(VerifySchoolActivity::class.java.name, nextScreen(splash).component!!.className)
    }

    @Test
    fun aSavedStaffTypeThatIsLoggedOutOpensTheStaffLogin() {
        // Only the stored type is set, with no login, and that is enough for the splash to open
        // the staff login rather than VerifySchoolActivity.
        LoginPreferences.getActiveInstance(app).setType(Constants.TYPE_TEACHER)
        val splash = start(SplashActivity::class.java).get()
        assertEquals(LoginActivity::class.java.name, nextScreen(splash).component!!.className)
    }

    @Test
    fun aFailedVersionCheckStillGoesOn() {
        // Pointing the base URL at a missing path makes the version check fail; the splash must
        // still move on to VerifySchoolActivity.
        ConstantURL.SERVER_URL = server.url() + "/nowhere" // the check's page is not found
        val splash = start(SplashActivity::class.java).get()
        assertEquals(VerifySchoolActivity::class.java.name, nextScreen(splash).component!!.className)
    }

    @Test
    fun aNewerServerVersionShowsTheUpdateDialogWhoseCancelGoesOn() {
        val version = server.table("app_version")[0] as JsonObject
        // The row is changed before the splash starts, so its first check already sees
        // version_code 17.
        version.addProperty("version_code", 17)
        val splash = start(SplashActivity::class.java).get()
        var cancel: Button? = null
        waitFor("update dialog") { cancel = ShadowDialog.getLatestDialog()?.findViewById(R.id.cancel); cancel != null }
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text).text.toString()
        assertEquals(version.get("text").asString, text)
        // No screen is started while the dialog is open; only the cancel button lets the splash go
        // on.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        cancel!!.performClick()
        assertEquals(VerifySchoolActivity::class.java.name, nextScreen(splash).component!!.className)
    }
}

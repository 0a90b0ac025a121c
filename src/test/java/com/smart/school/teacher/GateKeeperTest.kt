/*
 * Checks that a gate-keeper session saved in the preferences makes the splash screen go to
 * DashboardGk, and that the dashboard fills its title and drawer header from the saved name and
 * photo. All preferences are written before SplashActivity starts, and next then asserts where the
 * splash screen went.
 */
package com.smart.school.teacher

import android.Manifest
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.SplashActivity
import com.smart.school.geteKeeper.DashboardGk
import com.smart.school.utils.Constants
import com.smart.school.verifySchool
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** No login offers the gate keeper, so the dashboard starts from a saved gate-keeper login. */
@RunWith(RobolectricTestRunner::class)
class GateKeeperTest : ServerTest() {

    @Test
    fun aSavedGateKeeperLoginOpensItsDashboardWithTheNameAndPhoto() {
        verifySchool("School App")
        prefs.setType(Constants.TYPE_GATEKEEPER) // as the login's "/gatekeeper" branch stores it
        prefs.isLoggedIn = true
        prefs.setFullname("Mohan Lal")
        prefs.userImage = "uploads/staff/3.png"
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)
        // next checks that the splash screen's next intent targets DashboardGk before starting it.
        val gk = next(start(SplashActivity::class.java).get(), DashboardGk::class.java)
        val header = gk.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Mohan Lal" to "Mohan Lal", gk.findViewById<TextView>(R.id.tv_title).text.toString() to header.findViewById<TextView>(R.id.user_name).text.toString())
        // Waits until Picasso has put the image from userImage into the header's photo view.
        photoShown { header.findViewById(R.id.user_image) }
    }
}

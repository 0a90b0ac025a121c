/*
 * Runs the app from SplashActivity against the local server and prints what the first real screen
 * shows, with no assertions. When the splash has requested permissions, it grants all of them and
 * delivers an all-granted result. It then builds the next screen from the intent the splash
 * started.
 */
package com.smart.school

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: `mvn -B test -Dtest=StartApp`. Starts the school server's stand-in, then the app from
 * SplashActivity, grants the permissions it asks for as a user would, and prints the screen that comes up.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : ServerTest() {

    @Test
    fun start() {
        println("school server stand-in at ${server.url()}")
        val splash = start(SplashActivity::class.java).get()
        val asked = shadowOf(splash).lastRequestedPermission
        if (asked != null) {
            println("the splash asks for: ${asked.requestedPermissions.joinToString()}")
            // Taking the request's intent off the record lets nextScreen return the screen the
            // splash opens after it.
            shadowOf(splash).nextStartedActivity // the system's permission screen
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            // The result is delivered by hand, with every entry PERMISSION_GRANTED, as if the user
            // accepted each one.
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        val next = nextScreen(splash)
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        println("screen: ${screen.javaClass.name}")
        println("it shows: " + texts(screen.window.decorView).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Unlike the texts helper in Sessions.kt, an empty text view falls back to its hint, so
        // empty input fields still appear in the print.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
        else -> emptyList()
    }
}

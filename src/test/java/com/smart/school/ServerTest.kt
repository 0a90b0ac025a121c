/*
 * Base class for Robolectric tests that drive the app against a local SchoolServer. Before each
 * test it clears process-wide singletons, registers Picasso's provider, starts the server and
 * points ConstantURL.SERVER_URL at it. After each test it cancels and stops both Volley queues and
 * closes the chat socket. It then clears MessageCenter and stops the server. All the helpers poll
 * through waitFor, which idles the main looper, so replies delivered there are seen by their
 * conditions.
 */
package com.smart.school

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.android.volley.RequestQueue
import com.smart.school.api.ApiClient
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.VolleySingleton
import com.smart.school.utils.LoginPreferences
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import schoolserver.SchoolServer

/** Starts the school server's stand-in for each test and points the app's URL setting at it. */
abstract class ServerTest {
    lateinit var server: SchoolServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // the app keeps its preferences object for the life of the process; each test is a new install
        LoginPreferences::class.java.getDeclaredField("preferences").apply { isAccessible = true }.set(null, null)
        // so is Material's snackbar queue, whose timeouts ran on the last test's looper
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // the host creates the providers the manifest declares; Robolectric makes them only when asked
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "com.smart.school.com.squareup.picasso")
        server = SchoolServer.start(0)
        // SERVER_URL is set only once the server is up, from the address the server reports.
        ConstantURL.SERVER_URL = server.url()
    }

    @After
    fun stopServer() {
        // the process ends with the test: no reply of this test may reach the next one's screens
        for ((owner, field) in listOf(VolleySingleton::class.java to "instance", ApiClient::class.java to "queue")) {
            val f = owner.getDeclaredField(field).apply { isAccessible = true }
            // VolleySingleton keeps its queue in a field, while ApiClient's field is the queue
            // itself. A null field, meaning the queue was never created in this test, skips the
            // cancel and stop.
            val queue = f.get(null).let { if (it is VolleySingleton) it.requestQueue else it as RequestQueue? }
            queue?.cancelAll { true }
            queue?.stop()
            // Clearing the field makes the next test build a fresh queue.
            f.set(null, null)
        }
        // so is the chat's live channel: closed before the server, so that its reader reports nothing to the next test
        val client = com.smart.school.network.SocketClient::class.java.getDeclaredField("instance").apply { isAccessible = true }
        client.get(null)?.let { com.smart.school.network.SocketClient::class.java.getDeclaredMethod("closeSocket")
            .apply { isAccessible = true }.invoke(it) }
        client.set(null, null)
        com.smart.school.chat.core.MessageCenter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server.stop()
        // Clears the chat port a test may have set, so it does not carry into the next test.
        System.clearProperty("school.chat.port")
    }

    /** Runs the main looper (where Volley delivers) until [done] holds, or fails after 10 s. */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        // The deadline is wall-clock time, because replies come from Volley's network threads, not
        // from the looper's clock.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // idle() runs the tasks already due on the main looper, and the condition is checked
            // after each pass. A condition that is already true returns after one idle.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            // The short sleep gives the network threads time to post their replies.
            Thread.sleep(10)
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * are attached before the test touches them.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()

    /** The next screen the activity started, waiting for it (taken off the record of started screens, which the app shares). */
    fun nextScreen(activity: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call yields the following
        // started screen.
        waitFor("next screen") { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** The message of the dialog shown last (framework or AppCompat alert), waiting for one. */
    fun alertText(): String {
        var text: String? = null
        waitFor("an alert") {
            // Only a dialog that is still showing counts, so one dismissed earlier in the test is
            // not taken.
            text = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
            text != null
        }
        return text!!
    }

    /** The text of the snackbar CommonMethod.showAlert shows on the activity, waiting for it. */
    fun snackbarText(activity: Activity): String {
        var text: String? = null
        waitFor("a snackbar") {
            // The text view is looked up by Material's snackbar_text id under this activity's
            // decor view.
            text = activity.window.decorView
                .findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
            text != null
        }
        return text!!
    }

    /**
     * performClick runs the click listener directly and sends no touch events; finger sends a real
     * down and up.
     */
    fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()
}

/** The fragments of [fm] and, within each, those of its own child manager (a tab host's pages). */
fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
    fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

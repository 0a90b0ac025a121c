/*
 * Shared helpers for teacher tests, written as ServerTest extensions so any test class can log in,
 * open a screen with a TYPE extra and follow the flow it starts. Screens are entered as the app
 * enters them: loginScreen goes through verifySchool's intent, teacherOpens logs in before
 * starting the target with a TYPE, and next starts whatever intent the current screen sent. Rows
 * are found by exact text and walked up to their RecyclerView item, so the click reaches the
 * item's listener.
 */
package com.smart.school.teacher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.teacher.activityT.LoginActivity
import com.smart.school.teacher.activityT.QuickActionDetails
import com.smart.school.teacher.activityT.UploadImage_MarkAttendance
import com.smart.school.teacherLogin
import com.smart.school.utils.Constants
import com.smart.school.utils.LoginPreferences
import com.smart.school.verifySchool
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Looked up again on every read, so it reflects whatever the app last stored.
 */
val ServerTest.prefs: LoginPreferences get() = LoginPreferences.getActiveInstance(app)

/** The staff login screen as VerifySchoolActivity opens it, with the role "Teacher" picked. */
fun ServerTest.loginScreen(): LoginActivity {
    val login = start(LoginActivity::class.java, verifySchool("School App")).get()
    // Position 1 is the Teacher role; passing false selects it without animation.
    login.findViewById<Spinner>(R.id.spinner_role).setSelection(1, false)
    // A wait that is met at once, placed so the role selection is handled before the screen is
    // used.
    waitFor { true }
    return login
}

/** Logs the teacher in, then opens [cls] with the TYPE the dashboard's grids and drawer send. */
fun <T : Activity> ServerTest.teacherOpens(type: String, cls: Class<T>): T {
    teacherLogin()
    // Only the TYPE extra is passed; the login before it supplies the rest of the state.
    return start(cls, Intent(app, cls).putExtra(Constants.TYPE, type)).get()
}

fun ServerTest.teacherOpens(type: String) = teacherOpens(type, QuickActionDetails::class.java)

/** The screen [from] opened next, started. */
fun <T : Activity> ServerTest.next(from: Activity, cls: Class<T>): T = start(cls, nextScreen(from)).get()

fun ServerTest.studentsOf(from: Activity) = next(from, UploadImage_MarkAttendance::class.java)

/** The view showing exactly [text] under [root]. */
fun withText(root: View, text: String): View? = when {
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
    else -> null
}

/** The list row (RecyclerView item) showing [text] under [root], waiting for it to be laid out. */
fun ServerTest.row(root: () -> View?, text: String): View {
    var row: View? = null
    waitFor("row '$text'") { row = root()?.let { withText(it, text) }; row != null }
    // Climbs to the RecyclerView's direct child; the text must lie inside a list item.
    while (row!!.parent !is RecyclerView) row = row!!.parent as View
    return row!!
}

fun ServerTest.tapRow(root: () -> View?, text: String) = row(root, text).performClick()

fun ServerTest.tapRow(activity: Activity, text: String) = tapRow({ activity.window.decorView }, text)

/** Picks [text] in the list of the dialog shown last (class or subject picker). */
fun ServerTest.pickInDialog(text: String) = tapRow({ ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }, text)

/** Waits for Picasso to show the downloaded image in [view]; its dispatcher batches results after 200 ms of the clock. */
fun ServerTest.photoShown(view: () -> ImageView) = waitFor("the photo") {
    // Each check advances the main looper's clock by 50 ms, so the 200 ms batch is delivered after
    // about four checks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    // A placeholder or an empty view does not match; only the loaded image's drawable type does.
    view().drawable?.javaClass?.simpleName == "PicassoDrawable"
}

/** Opens the class picker from [field] and picks [name]. */
fun ServerTest.pickClass(field: View, name: String) {
    // The click opens the picker dialog that pickInDialog then searches.
    field.performClick()
    pickInDialog(name)
}

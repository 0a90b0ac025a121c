package com.smart.school.masterAdmin

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.ServerTest
import com.smart.school.masterAdmin.activitiesMA.DashboardMasterAdmin
import com.smart.school.masterAdminLogin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The master admin's dashboard, as the real login opens it. */
fun ServerTest.dashboard(): DashboardMasterAdmin = start(DashboardMasterAdmin::class.java, masterAdminLogin()).get()

/** Starts the screen [from] opened last (QuickActionDetails, MADetails, ...). */
@Suppress("UNCHECKED_CAST")
fun ServerTest.next(from: Activity): AppCompatActivity {
    val intent = nextScreen(from)
    return start(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).get()
}

/** Logs in, taps the dashboard's home tile [title] and starts the screen it opens. */
fun ServerTest.tile(title: String): AppCompatActivity {
    val home = dashboard()
    tap(home, title)
    return next(home)
}

/** The view showing exactly [text] under [root]. */
fun withText(root: View, text: String): View? = when {
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
    else -> null
}

/** Waits for [text] under [root] and taps it (or the nearest parent that takes taps). */
fun ServerTest.tap(root: () -> View?, text: String) {
    var view: View? = null
    waitFor("'$text'") { view = root()?.let { withText(it, text) }; view != null }
    while (!view!!.hasOnClickListeners()) view = view!!.parent as View
    view!!.performClick()
}

fun ServerTest.tap(activity: Activity, text: String) = tap({ activity.window.decorView }, text)

/** The list row (RecyclerView item) of [list] showing [text], waiting for it. */
fun ServerTest.row(list: RecyclerView, text: String): View {
    var row: View? = null
    waitFor("row '$text'") { row = withText(list, text); row != null }
    while (row!!.parent !== list) row = row!!.parent as View
    return row!!
}

private fun latestDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** Taps [text] in the dialog shown last (class or subject picker, header/footer or template list). */
fun ServerTest.tapInDialog(text: String) = tap({ latestDialog()?.window?.decorView }, text)

/** Opens the class picker from [field] and picks [name]. */
fun ServerTest.pickClass(field: View, name: String) {
    field.performClick()
    tapInDialog(name)
}

/** Chooses [text] in the item list of the alert shown last. */
fun ServerTest.choose(text: String) {
    var list: ListView? = null
    waitFor("a list of choices") {
        list = latestDialog().let { (it as? android.app.AlertDialog)?.listView ?: (it as? androidx.appcompat.app.AlertDialog)?.listView }
        list != null
    }
    val i = (0 until list!!.adapter.count).first { list!!.adapter.getItem(it).toString() == text }
    list!!.performItemClick(null, i, i.toLong())
}

/** Answers "Yes" (the positive button) on the alert shown last. */
fun ServerTest.yes() {
    waitFor("a question") { latestDialog() != null }
    when (val d = latestDialog()) {
        is android.app.AlertDialog -> d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        is androidx.appcompat.app.AlertDialog -> d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
    }
}

/** Picks a date (month 1-12) in the date picker [field] opens. */
fun ServerTest.pickDate(field: View, year: Int, month: Int, day: Int) {
    field.performClick()
    val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
    picker.updateDate(year, month - 1, day)
    picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
    waitFor("the date") { !picker.isShowing }
}

/** The view of the page (fragment) [F] shown in [screen], waiting for it. */
inline fun <reified F : Fragment> ServerTest.page(screen: FragmentActivity): View {
    var view: View? = null
    waitFor("page ${F::class.java.simpleName}") { view = screen.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view; view != null }
    return view!!
}

/** A file on the device, as the gallery hands it over: a content Uri of the app's FileProvider. */
fun ServerTest.deviceFile(name: String, bytes: ByteArray): Uri {
    Robolectric.setupContentProvider(FileProvider::class.java, "com.smart.school.provider")
    val file = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name).apply { writeBytes(bytes) }
    return FileProvider.getUriForFile(app, "com.smart.school.provider", file)
}

/** Answers the picker [screen] started for a result (gallery) with [uri]. */
fun ServerTest.pickFile(screen: Activity, uri: Uri) {
    var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
    waitFor("a picker") { asked = shadowOf(screen).nextStartedActivityForResult; asked != null }
    shadowOf(screen).receiveResult(asked!!.intent, Activity.RESULT_OK, Intent().setData(uri))
}

/** A 1 x 1 PNG. */
val PNG: ByteArray = java.util.Base64.getDecoder()
    .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")

/** The stand-in's copy of an uploaded file (its bytes and the content type it was sent with). */
fun ServerTest.served(path: String): Pair<String, ByteArray> {
    val c = java.net.URL(server.url() + "/greenvalley/" + path).openConnection()
    return c.contentType to c.getInputStream().use { it.readBytes() }
}

package com.smart.school.masterAdmin

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.all
import com.smart.school.masterAdmin.activitiesMA.DashboardMasterAdmin
import com.smart.school.masterAdmin.activitiesMA.MADetails
import com.smart.school.masterAdminLogin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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

/** The MADetails screen the dashboard's home tile [title] opens, re-created as a rotation does. */
fun ServerTest.recreatedTile(title: String): MADetails {
    val home = dashboard()
    tap(home, title)
    return start(MADetails::class.java, nextScreen(home)).recreate().get()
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

/** Ticks [names] on the class check list [list] (Send Sms, View Notice, Assignment) and taps its next button. */
fun ServerTest.tickClasses(list: View, vararg names: String) {
    names.forEach { row(list.findViewById(R.id.recycler_view), it).findViewById<CheckBox>(R.id.checkbox).performClick() }
    list.findViewById<View>(R.id.next).performClick()
}

private fun latestDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** Taps [text] in the dialog shown last (class or subject picker, header/footer or template list). */
fun ServerTest.tapInDialog(text: String) = tap({ latestDialog()?.window?.decorView }, text)

/** Opens the class picker from [field] and picks [name]. */
fun ServerTest.pickClass(field: View, name: String) {
    field.performClick()
    tapInDialog(name)
}

/** The alert shown last, waiting for one. */
private fun ServerTest.alert(): android.app.AlertDialog {
    waitFor("an alert") { latestDialog() is android.app.AlertDialog }
    return latestDialog() as android.app.AlertDialog
}

/** Chooses [text] in the item list of the alert shown last (status, event type, gallery or camera ...). */
fun ServerTest.choose(text: String) {
    val list = alert().listView
    val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
    list.performItemClick(null, i, i.toLong())
}

/** Answers the alert shown last with its positive button ("Yes", "Ok"). */
fun ServerTest.yes() = alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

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
    waitFor("page ${F::class.java.simpleName}") { view = all(screen.supportFragmentManager).filterIsInstance<F>().firstOrNull()?.view; view != null }
    return view!!
}

/** A file the device's picker hands over: a content Uri whose type comes from its name, as a documents provider gives it. */
fun deviceFile(name: String, bytes: ByteArray): Uri {
    Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
    val uri = Uri.parse("content://${PickedFiles.AUTHORITY}/document/$name")
    shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
    return uri
}

/** The picker's provider: only the type of each picked file, which the uploads check. */
class PickedFiles : ContentProvider() {
    override fun getType(uri: Uri) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.lastPathSegment!!.substringAfterLast('.'))
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0

    companion object { const val AUTHORITY = "com.example.documents" }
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

/** The bytes of an uploaded file, as the stand-in serves them back. */
fun ServerTest.served(path: String): ByteArray = java.net.URL(server.url() + "/greenvalley/" + path).readBytes()

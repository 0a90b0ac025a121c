package com.smart.school

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.parent.activityP.LoginParent
import com.smart.school.parent.activityP.VerifyParent
import com.smart.school.teacher.activityT.LoginActivity
import com.smart.school.utils.Constants

/** The seeded school's code in stubs/school-data.json. */
const val SCHOOL_CODE = "GVPS01"

/** Verifies the school as a user does on VerifySchoolActivity; returns the screen it opens. */
fun ServerTest.verifySchool(appType: String): Intent {
    val screen = start(VerifySchoolActivity::class.java).get()
    screen.findViewById<Spinner>(R.id.spinner).setSelection(if (appType == "Parent App") 0 else 1, false)
    screen.findViewById<EditText>(R.id.et_school_code).setText(SCHOOL_CODE)
    click(screen, R.id.btn_verify)
    return nextScreen(screen)
}

/** Logs a staff member in from the staff login screen (role "Master Admin" or "Teacher"); returns the dashboard intent. */
fun ServerTest.staffLogin(role: String, user: String, password: String): Intent {
    val login = start(LoginActivity::class.java, verifySchool("School App")).get()
    login.findViewById<Spinner>(R.id.spinner_role).setSelection(if (role == "Master Admin") 0 else 1, false)
    waitFor { true }
    login.findViewById<EditText>(R.id.et_user_name).setText(user)
    login.findViewById<EditText>(R.id.et_password).setText(password)
    click(login, R.id.btn_login)
    return nextScreen(login)
}

fun ServerTest.teacherLogin() = staffLogin("Teacher", "teacher", "teach123")
fun ServerTest.masterAdminLogin() = staffLogin("Master Admin", "admin", "admin123")

/** Adds the parent account with user name and password, then picks the first child; returns the dashboard intent. */
fun ServerTest.parentLogin(user: String = "parent", password: String = "parent123"): Intent {
    verifySchool("Parent App")
    val verify = start(VerifyParent::class.java, Intent(app, VerifyParent::class.java).putExtra("Type", "U")).get()
    verify.findViewById<EditText>(R.id.edit_text).setText(user)
    verify.findViewById<EditText>(R.id.password).setText(password)
    click(verify, R.id.btn_continue)
    val children = start(LoginParent::class.java, nextScreen(verify)).get()
    val list = children.findViewById<RecyclerView>(R.id.recycler_view)
    waitFor("child list") { list.childCount > 0 }
    list.getChildAt(0).findViewById<android.view.View>(R.id.child_layout).performClick()
    return nextScreen(children)
}

/** Logs the parent in, then opens [host] (QuickActionDetailsP or ImportantLinksP) with the TYPE a dashboard grid sends. */
fun <T : Activity> ServerTest.parentScreen(host: Class<T>, type: String): T {
    parentLogin()
    return start(host, Intent(app, host).putExtra(Constants.TYPE, type)).get()
}

/** Starts [host] with the TYPE [type] the dashboards send; its controller can re-create the screen as a rotation does. */
fun <T : Activity> ServerTest.opened(host: Class<T>, type: String) = start(host, Intent(app, host).putExtra(Constants.TYPE, type))

/** A screen tall enough for the lists to lay out every row (@Config(qualifiers = TALL_SCREEN)). */
const val TALL_SCREEN = "w360dp-h1600dp"

/** The texts the screen shows (visible TextViews, in layout order), joined by " | ". */
fun shown(activity: Activity): String = texts(activity.window.decorView).joinToString(" | ")

/** Waits until the screen shows [text] (lists fill as replies arrive); returns all it shows, or fails with that. */
fun ServerTest.waitShown(activity: Activity, text: String): String {
    var all = ""
    try {
        waitFor(text) { all = shown(activity); all.contains(text) }
    } catch (e: AssertionError) {
        throw AssertionError("\"$text\" is not shown; the screen shows: $all")
    }
    return all
}

private fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    else -> emptyList()
}

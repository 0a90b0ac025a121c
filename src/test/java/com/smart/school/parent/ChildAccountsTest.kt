/*
 * Checks the parent dashboard's account dialog against the saved children and the login state.
 * switchDialog logs in, starts the dashboard and opens the dialog from the toolbar. Each test then
 * acts on that dialog and follows the next started screen. Results are read from the local child
 * database and the active LoginPreferences instance, not only from the views.
 */
package com.smart.school.parent

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.TALL_SCREEN
import com.smart.school.parent.activityP.ChildListDatabase
import com.smart.school.parent.activityP.LoginParent
import com.smart.school.parent.activityP.ParentDashboard
import com.smart.school.parentLogin
import com.smart.school.utils.LoginPreferences
import com.smart.school.waitShown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The saved children - switch from the dashboard, delete one, add another account, log out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ChildAccountsTest : ServerTest() {

    /** The dashboard of the first child, with its switch-account dialog (the dots in the toolbar) open. */
    private fun switchDialog(): Pair<ParentDashboard, Dialog> {
        // parentLogin supplies the intent the dashboard starts with, and the dialog is taken as
        // the latest one shown after the click.
        val dashboard = start(ParentDashboard::class.java, parentLogin()).get()
        click(dashboard, R.id.logout)
        return dashboard to ShadowDialog.getLatestDialog()
    }

    /** Answers "Yes" in the confirmation shown last. */
    private fun yes() = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()

    @Test
    fun switchingToTheSiblingOpensItsDashboard() {
        val (dashboard, dialog) = switchDialog()
        val siblings = dialog.findViewById<RecyclerView>(R.id.rv_sibling)
        // The sibling rows load asynchronously, so the click waits until both children are bound.
        // Index 1 is the second child.
        waitFor("siblings") { siblings.childCount == 2 }
        siblings.getChildAt(1).findViewById<View>(R.id.child_layout).performClick()
        val sibling = start(ParentDashboard::class.java, nextScreen(dashboard)).get()
        waitShown(sibling, "Diya Gupta | Class 6 (A)")
        // The switch must also change the active login to the second child's id, not just the
        // screen that is shown.
        assertEquals("2", LoginPreferences.getActiveInstance(app).id)
    }

    @Test
    fun addAccountLeadsToTheChildListWhereOneCanBeDeleted() {
        val (dashboard, dialog) = switchDialog()
        dialog.findViewById<View>(R.id.add_account).performClick()
        val children = start(LoginParent::class.java, nextScreen(dashboard)).get()
        val list = children.findViewById<RecyclerView>(R.id.recycler_view)
        waitShown(children, "Diya Gupta")
        // Deletes the second saved child. The waitShown call above ensures both rows exist, so
        // getChildAt(1) is not null.
        list.getChildAt(1).findViewById<View>(R.id.delete).performClick()
        yes()
        waitFor("deletion") { list.adapter!!.itemCount == 1 }
        // The deletion must reach the database as well, leaving one of the two saved children.
        assertEquals(1, ChildListDatabase(app).allData.count)
        assertFalse(waitShown(children, "Aarav Gupta").contains("Diya"))
    }

    @Test
    fun logoutReturnsToTheChildList() {
        val (dashboard, dialog) = switchDialog()
        dialog.findViewById<View>(R.id.logout).performClick()
        yes()
        // Logging out must start LoginParent and clear the logged-in flag of the active account.
        assertEquals(LoginParent::class.java.name, nextScreen(dashboard).component!!.className)
        assertFalse(LoginPreferences.getActiveInstance(app).isLoggedIn)
    }
}

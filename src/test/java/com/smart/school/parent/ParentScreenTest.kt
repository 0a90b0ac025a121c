/*
 * Base for parent-screen tests, adding navigation and reading helpers to ServerTest. Navigation
 * works in pairs: a screen is opened or tapped, then next takes the intent that screen started,
 * checks its target class and starts it, so a test walks a flow one activity at a time. Reading
 * goes by text: texts flattens the visible TextViews, find and tapRow locate a row by its exact
 * text, and page and tab wait for fragments and tabs that show up later. Every lookup runs inside
 * waitFor, so the helpers cope with data that is still loading.
 */
package com.smart.school.parent

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.all
import com.smart.school.parentScreen
import com.smart.school.waitShown
import org.junit.Assert.assertEquals

/** What the parent screens' tests share (run them with @Config(qualifiers = TALL_SCREEN)): opening a host as the dashboard does and reading what it shows. */
abstract class ParentScreenTest : ServerTest() {

    /** Logs the parent in, opens [host] with [type] and waits until it shows [text]. */
    fun <T : Activity> open(host: Class<T>, type: String, text: String): T = parentScreen(host, type).also { shows(it, text) }

    /** The screen [from] opened next (it must be a [cls]), started. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // nextScreen gives the intent [from] started; the class check fails fast when navigation
        // went somewhere else.
        val intent = nextScreen(from)
        assertEquals(cls.name, intent.component?.className)
        return start(cls, intent).get()
    }

    /** Waits until [screen] shows [text]; returns all it shows. */
    fun shows(screen: Activity, text: String): String = waitShown(screen, text)

    /** The texts under [view] that are shown, joined by " | ". */
    fun texts(view: View?): String = when {
        // A subtree that is not VISIBLE contributes nothing, even when it holds text.
        view == null || view.visibility != View.VISIBLE -> ""
        // Empty child results are dropped, so children reading "A", "" and "B" give "A | B" with
        // no doubled separator.
        view is ViewGroup -> (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" | ")
        view is TextView -> view.text.toString().trim()
        else -> ""
    }

    /** The view of the first fragment of type [F] in [screen] (or its child fragments), once it exists. */
    inline fun <reified F : androidx.fragment.app.Fragment> page(screen: FragmentActivity, crossinline which: (F) -> Boolean = { true }): View {
        // The match is stored from inside the wait's lambda so that it can be returned once the
        // wait ends.
        var view: View? = null
        waitFor("page ${F::class.java.simpleName}") {
            view = all(screen.supportFragmentManager).filterIsInstance<F>().firstOrNull(which)?.view; view != null
        }
        return view!!
    }

    /** Selects the tab labelled [label] of the screen's tab layout. */
    fun tab(screen: Activity, label: String) {
        var tab: TabLayout.Tab? = null
        waitFor("tab '$label'") {
            val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
            // The tab layout may not exist yet, so a missing layout counts as not found; labels
            // are compared exactly.
            tab = tabs?.let { (0 until it.tabCount).map { i -> it.getTabAt(i)!! }.firstOrNull { t -> t.text == label } }; tab != null
        }
        tab!!.select()
    }

    /** Taps the list row showing [text] under [root], once it is laid out. */
    fun tapRow(root: () -> View?, text: String) {
        var row: View? = null
        waitFor("row '$text'") { row = root()?.let { find(it, text) }; row != null }
        // Climbs from the matched TextView to the RecyclerView's direct child, the item view,
        // which is what gets clicked; the text must lie inside a RecyclerView item.
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.performClick()
    }

    private fun find(root: View, text: String): View? = when {
        // The match is exact and untrimmed, depth-first in child order, so the first matching view
        // wins.
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Searches the whole window of [screen], dialogs excluded.
     */
    fun tapRow(screen: Activity, text: String) = tapRow({ screen.window.decorView }, text)

    /** Waits until the empty state [id] shows. */
    fun emptyShown(screen: Activity, id: Int): String {
        // The empty state may start hidden, so its text is read only after it turns VISIBLE.
        waitFor("empty state") { screen.findViewById<View>(id)?.visibility == View.VISIBLE }
        return texts(screen.findViewById(id))
    }
}

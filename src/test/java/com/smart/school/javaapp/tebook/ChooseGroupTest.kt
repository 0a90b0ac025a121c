/*
 * Checks ChooseGroupActivity for a teacher who is handed uid 4 as the current scope. Each group
 * title shows picked/total, and a child tap picks a student and updates that count. Confirming
 * returns one StudentEntity per pick under groupsScope. A parent, who has no groups, gets a toast
 * instead.
 */
package com.smart.school.javaapp.tebook

import android.content.Intent
import android.widget.ExpandableListView
import android.widget.TextView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.StudentEntity
import com.smart.school.javaapp.toast
import com.smart.school.tebook.ChooseGroupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/** A homework's scope screen: the teacher's groups with the students given picked; students picked by tapping. */
@RunWith(RobolectricTestRunner::class)
class ChooseGroupTest : ServerTest() {

    /**
     * The scope extra is an ArrayList of StudentEntity with only uid set, and the result is read
     * back under the same key.
     */
    private fun scope(vararg uids: String) = Intent(app, ChooseGroupActivity::class.java)
        .putExtra("groupsScope", ArrayList(uids.map { StudentEntity().apply { uid = it } }))

    private fun group(list: ExpandableListView, i: Int) =
        (list.expandableListAdapter.getGroupView(i, false, null, list) as TextView).text.toString()

    @Test
    fun theGroupsShowWhoIsPickedAndATapPicksAnother() {
        teacher()
        val screen = start(ChooseGroupActivity::class.java, scope("4")).get()
        val list = screen.findViewById<ExpandableListView>(R.id.exlist_choose_group)
        waitFor("groups") { list.expandableListAdapter.groupCount == 2 }
        // uid 4 sits in both groups, so each group shows one pick: 1 of 2 and 1 of 1.
        assertEquals("第一小组（1/2）", group(list, 0))
        assertEquals("语文兴趣组（1/1）", group(list, 1))
        list.expandGroup(0)
        list.expandableListAdapter.let { a -> assertEquals("王小红", (a.getChildView(0, 1, false, null, list) as TextView).text.toString()) }
        // The child-click listener is read by reflection from ExpandableListView's private field
        // and called directly with group and child indexes, so no flat position is needed.
        val listener = ExpandableListView::class.java.getDeclaredField("mOnChildClickListener").apply { isAccessible = true }.get(list) as ExpandableListView.OnChildClickListener
        // Group 0, child 1 is 王小红, per the check above; picking her turns 1/2 into 2/2.
        listener.onChildClick(list, null, 0, 1, 1)
        assertEquals("第一小组（2/2）", group(list, 0))
        screen.findViewById<TextView>(R.id.tv_title_right).performClick()
        val picked = shadowOf(screen).resultIntent.getSerializableExtra("groupsScope") as ArrayList<*>
        // 3 picks = 2 in 第一小组 + 1 in 语文兴趣组, with uid 4 counted in both.
        assertEquals(3, picked.size) // one pick per group row, so a student in two groups counts twice
    }

    @Test
    fun aParentHasNoGroups() {
        parent()
        start(ChooseGroupActivity::class.java, scope()).get()
        toast("您没有分组")
    }
}

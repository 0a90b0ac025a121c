/*
 * Walks a discussion group through its life against the test server. Contacts are chosen in the
 * picker, and confirming creates the group and opens its conversation. A message sent there is
 * stored as a group message. The settings screen then renames the group, links to its history and
 * quits it, after which sending is refused. GroupCache is emptied before each test so that group
 * data comes from the server.
 */
package com.smart.school.javaapp.chat

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.GridView
import android.widget.ListView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.chat.ConversationActivity
import com.smart.school.chat.GroupCache
import com.smart.school.chat.group.ChooseContactsActivity
import com.smart.school.chat.group.GroupSettingActivity
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A discussion group made from chosen contacts, its conversation, its settings (rename, quit). */
@RunWith(RobolectricTestRunner::class)
class DiscussGroupTest : ServerTest() {

    @Before
    fun newInstall() = GroupCache.getInstance().invalidate()

    /**
     * Finds the first stored group row with exactly this name; throws NoSuchElementException when
     * there is none.
     */
    private fun group(name: String) = server.table("java_discuss_groups").map { it.asJsonObject }.first { it["GroupName"].asString == name }

    @Test
    fun groupIsMadeFromChosenContactsThenRenamedAndLeft() {
        javaLogin()
        val picker = start(ChooseContactsActivity::class.java).get()
        val friends = picker.findViewById<ExpandableListView>(R.id.friend_list)
        waitFor("friends") { friends.expandableListAdapter.groupCount == 2 }
        picker.findViewById<View>(R.id.contact_confirm_btn).performClick()
        // Confirming with no contact chosen is refused.
        toast("请选择联系人")
        friends.expandGroup(0)
        friends.expandGroup(1)
        // With both groups expanded, the flat positions are 0 for the first group, 1 for its only
        // child, 2 for the second group and 3 for that group's child.
        friends.performItemClick(null, 1, 0) // 我的好友: 李家长
        friends.performItemClick(null, 3, 0) // 同事: 赵老师
        // The confirm label counts the chosen contacts, 2 here.
        assertEquals("确定(2)", picker.findViewById<Button>(R.id.contact_confirm_btn).text.toString())
        picker.findViewById<View>(R.id.contact_confirm_btn).performClick()
        val open = nextScreen(picker)
        assertTrue(picker.isFinishing)
        // The new group is named by joining the chosen names with 、, and its members are the
        // creator uid 1, then uids 2 and 21.
        val made = group("李家长、赵老师")
        assertEquals(listOf("1", "2", "21"), server.table("java_group_members").map { it.asJsonObject }
            .filter { it["GroupId"].asString == made["Id"].asString }.map { it["UserId"].asString })

        // its conversation: a message goes to the group
        val c = start(ConversationActivity::class.java, open).get()
        assertEquals("李家长、赵老师", c.text(R.id.tv_title))
        c.type(R.id.chat_input_text, "周五交教案")
        c.findViewById<View>(R.id.chat_send_btn).performClick()
        waitFor("stored") { server.table("java_messages").any { it.asJsonObject["content"].asString == "周五交教案" } }
        // Type 2 marks a message sent to a group.
        assertEquals("2", server.table("java_messages").last().asJsonObject["type"].asString)

        // its settings, from the conversation's menu
        c.findViewById<View>(R.id.iv_rightview_image).performClick()
        val s = start(GroupSettingActivity::class.java, nextScreen(c)).get()
        val grid = s.findViewById<GridView>(R.id.member_grid)
        waitFor("members") { grid.adapter.count == 4 } // three members and the "+" tile
        assertEquals("李家长、赵老师", s.text(R.id.group_name_text))
        s.findViewById<View>(R.id.group_name_label).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // An emptied name is refused with a toast, and the same dialog takes the second try.
        dialog.findViewById<EditText>(R.id.dialog_input).setText("")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        toast("讨论组名称不能为空")
        dialog.findViewById<EditText>(R.id.dialog_input).setText("教案小组")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("renamed") { s.text(R.id.group_name_text) == "教案小组" }
        assertEquals("教案小组", group("教案小组")["GroupName"].asString)

        // the history, then leaving the group
        s.findViewById<View>(R.id.chat_history_btn).performClick()
        val history = nextScreen(s)
        // History opens with type 2 and the group's Id as mid.
        assertEquals("2", history.getStringExtra("type"))
        assertEquals(made["Id"].asString, history.getStringExtra("mid"))
        s.findViewById<View>(R.id.quit_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Quitting asks for confirmation. The positive button finishes the screen with RESULT_OK
        // and deletes uid 1's membership row.
        waitFor("left") { s.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)
        assertTrue(server.table("java_group_members").map { it.asJsonObject }
            .none { it["GroupId"].asString == made["Id"].asString && it["UserId"].asString == "1" })
        // no longer a member: a message to it is refused
        c.type(R.id.chat_input_text, "还在吗")
        c.findViewById<View>(R.id.chat_send_btn).performClick()
        toast("发送失败：你不在该讨论组")
    }
}

/*
 * Exercises two chat flows against the test server: managing friend groups, and the settings of a
 * conversation with someone who is not a friend. The first test reaches GroupModifyActivity from a
 * long press in the hub's friend list. It then renames, adds and deletes groups, and after each
 * step compares the names the adapter renders with the group names the server stores for uid 1.
 * The second test walks from a class member list through the stranger's info screen and the
 * conversation into its settings. There it checks the target screen and extras of each entry. The
 * shared GroupCache is emptied before every test.
 */
package com.smart.school.javaapp.chat

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.ClassChooseEntity
import com.smart.school.chat.ChatHistoryActivity
import com.smart.school.chat.ConversationActivity
import com.smart.school.chat.GroupCache
import com.smart.school.chat.GroupModifyActivity
import com.smart.school.chat.StangerSettingActivity
import com.smart.school.chat.friend.AddFriendInfoActivity
import com.smart.school.chat.friend.FriendInfoActivity
import com.smart.school.chat.grade.GradeMemberActivity
import com.smart.school.chat.grade.StrangerInfoActivity
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The friend groups managed (GroupModifyActivity), and a stranger's chat settings. */
@RunWith(RobolectricTestRunner::class)
class GroupModifyAndStrangerTest : ServerTest() {

    /**
     * Empties the shared group cache before every test, so each test starts as on a fresh install
     * with nothing left by an earlier test.
     */
    @Before
    fun newInstall() = GroupCache.getInstance().invalidate()

    /**
     * Builds each row with getView rather than reading the items, so the check matches the names
     * actually rendered, in list order.
     */
    private fun names(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_name).text.toString()
    }

    /**
     * Keeps only the server's group rows owned by uid 1, in table order, so they can be compared
     * one to one with the names on screen.
     */
    private fun serverGroups() = server.table("java_friend_groups").map { it.asJsonObject }
        .filter { it["uid"].asString == "1" }.map { it["gname"].asString }

    /**
     * This returns the most recently shown dialog, so calling it right after a click gets the
     * dialog that click opened.
     */
    private fun shownDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun friendGroupsAreRenamedAddedAndDeleted() {
        javaLogin()
        val (hub, friends) = hubFriends()
        // a long press on a group offers 分组管理 (row 0 is the search bar)
        friends.onItemLongClickListener.onItemLongClick(friends, null, 1, 0)
        // The offered option is the first child of the dialog's content view; clicking it fires
        // the intent that is then read from the hub and started.
        shownDialog().findViewById<View>(android.R.id.content).let { (it as ViewGroup).getChildAt(0) }.performClick()
        val modify = start(GroupModifyActivity::class.java, nextScreen(hub))
        val screen = modify.get()
        val list = screen.findViewById<ListView>(2131034404)
        // The list fills from the server asynchronously, so the test waits until both seeded
        // groups appear in this order.
        waitFor("groups") { names(list) == listOf("我的好友", "同事") }
        // rename: the dialog opens with the name
        list.adapter.getView(1, null, list).findViewById<View>(R.id.item_edit).performClick()
        val rename = shownDialog()
        val input = rename.findViewById<EditText>(R.id.dialog_input)
        assertEquals("同事", input.text.toString())
        input.setText("老师们")
        rename.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("renamed") { names(list) == listOf("我的好友", "老师们") }
        // Checking the server table as well as the list shows that the rename was stored and not
        // only changed on screen.
        assertEquals(listOf("我的好友", "老师们"), serverGroups())
        // add
        screen.findViewById<View>(R.id.tv_addgroup).performClick()
        val add = shownDialog()
        // The add dialog must show the input field, the same view id the rename dialog uses.
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.dialog_input).visibility)
        add.findViewById<EditText>(R.id.dialog_input).setText("家长们")
        add.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("added") { names(list) == listOf("我的好友", "老师们", "家长们") }
        assertEquals(listOf("我的好友", "老师们", "家长们"), serverGroups())
        // delete, from the row's menu
        list.performItemClick(null, 1, 1)
        val menu = shownDialog()
        val sheet = (menu.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals("删除该分组将同时删除改组好友", (sheet.getChildAt(0) as TextView).text.toString())
        (sheet.getChildAt(1) as TextView).also { assertEquals("删除", it.text.toString()) }.performClick()
        // Deleting row 1 removes the renamed group, and the newly added group moves up to row 1.
        waitFor("deleted") { names(list) == listOf("我的好友", "家长们") }
        assertEquals(listOf("我的好友", "家长们"), serverGroups())
        // 完成 closes the screen; the shared groups are to be read again
        screen.findViewById<View>(R.id.tv_right).performClick()
        assertTrue(screen.isFinishing)
        // The cache still holds data while the screen is only finishing; it is emptied once the
        // activity is destroyed, so the refresh depends on destruction, not on the click.
        assertTrue(GroupCache.getInstance().hasData())
        modify.destroy()
        assertFalse(GroupCache.getInstance().hasData())
    }

    @Test
    fun strangerChatSettingsOpenTheStrangersScreens() {
        javaLogin()
        val members = start(GradeMemberActivity::class.java, Intent(app, GradeMemberActivity::class.java)
            .putExtra("gradeEntity", ClassChooseEntity().apply { classcode = "C0301"; classname = "三年级一班" })).get()
        val list = members.findViewById<ListView>(R.id.class_member_list)
        // Kept as a lambda so the index is recomputed after loading; rows without an item_name
        // view yield null and never match.
        val row = { (0 until list.adapter.count).indexOfFirst {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_name)?.text?.toString() == "张小明" } }
        waitFor("members") { row() >= 0 }
        // The row index doubles as the item id.
        list.performItemClick(null, row(), row().toLong())
        // Each start(…, nextScreen(…)) replays the intent the previous screen fired, chaining
        // member list, stranger info, conversation and settings.
        val stranger = start(StrangerInfoActivity::class.java, nextScreen(members)).get()
        stranger.findViewById<View>(R.id.start_chat_button).performClick()
        val c = start(ConversationActivity::class.java, nextScreen(stranger)).get()
        c.findViewById<View>(R.id.iv_rightview_image).performClick()
        val s = start(StangerSettingActivity::class.java, nextScreen(c)).get()
        assertEquals("聊天信息", s.text(R.id.tv_title))
        s.findViewById<View>(R.id.friend_info_layout).performClick()
        val info = start(FriendInfoActivity::class.java, nextScreen(s)).get()
        // The info screen loads the profile from the server, so the name is awaited rather than
        // read at once.
        waitFor("info") { info.text(R.id.name) == "张小明" }
        // The blog and history entries are not started; only their intents are checked, and s
        // stays the screen being clicked.
        s.findViewById<View>(R.id.blog_layout).performClick()
        // "23" is the member's uid; it is passed as uid for the blog and as mid for the chat
        // history.
        assertEquals("23", nextScreen(s).getStringExtra("uid"))
        s.findViewById<View>(R.id.chat_history_layout).performClick()
        nextScreen(s).let {
            assertEquals(ChatHistoryActivity::class.java.name, it.component!!.className)
            assertEquals("23", it.getStringExtra("mid"))
            assertEquals("1", it.getStringExtra("type"))
        }
        s.findViewById<View>(R.id.add_friend_btn).performClick()
        val add = start(AddFriendInfoActivity::class.java, nextScreen(s)).get()
        assertEquals("张小明", add.text(R.id.name))
        // Sex, age and city are joined with tab characters in a single text view.
        assertEquals("男\t9岁\t深圳市", add.text(R.id.sex_age))
    }
}

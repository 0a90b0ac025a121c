/*
 * Covers friend management and class contacts against the test server. hubFriends opens the chat
 * hub and returns it with its friends list once both friend groups have loaded. names reads each
 * row's item_name, or the row itself when it is a bare TextView. The tests pick or create a friend
 * group, show a user's details, and write to a class member who is not a friend. They also move,
 * block and delete a friend from the chat settings, then search for a user and send a friend
 * request, checking server tables after each step. Screens launched for a result get their child's
 * result fed back through receiveResult.
 */
package com.smart.school.javaapp.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.ClassChooseEntity
import com.smart.school.api.entity.GroupEntity
import com.smart.school.chat.ConversationActivity
import com.smart.school.chat.GroupCache
import com.smart.school.chat.ChatActivity
import com.smart.school.chat.FriendFragment
import com.smart.school.chat.friend.AddFriendActivity
import com.smart.school.chat.friend.AddFriendInfoActivity
import com.smart.school.chat.friend.ChooseGroupActivity
import com.smart.school.chat.friend.ValidateMsgActivity
import com.smart.school.chat.friend.FriendChatSetting
import com.smart.school.tabhost.TabHost
import android.app.AlertDialog
import android.widget.ExpandableListView
import com.smart.school.chat.friend.FriendInfoActivity
import com.smart.school.chat.grade.GradeMemberActivity
import com.smart.school.chat.grade.StrangerInfoActivity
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

/** The chat hub and its friends tab's list, once its two groups are shown. */
fun ServerTest.hubFriends(): Pair<ChatActivity, ExpandableListView> {
    val hub = start(ChatActivity::class.java).get()
    // Tab 1 of the hub is the friends fragment.
    val tab = hub.findViewById<TabHost>(R.id.fragment_tab_host).adapter.getItem(1) as FriendFragment
    val friends = tab.view!!.findViewById<ExpandableListView>(R.id.exListView_dialog_choice_memberpage)
    // Returns only after both groups are in the adapter, so callers can expand and click at once.
    waitFor("friend groups") { friends.expandableListAdapter.groupCount == 2 }
    return hub to friends
}

/** A friend group picked or made, a user's details; a class's members, a stranger written to. */
@RunWith(RobolectricTestRunner::class)
class FriendsAndClassTest : ServerTest() {

    /**
     * Invalidates the GroupCache singleton before each test, so group lists are loaded from the
     * server.
     */
    @Before
    fun newInstall() = GroupCache.getInstance().invalidate()

    /**
     * Uses the row view itself for simple rows that have no item_name, such as the group chooser's
     * checked rows.
     */
    private fun names(list: ListView) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_name)?.text?.toString()
            ?: (list.adapter.getView(it, null, list) as TextView).text.toString()
    }

    @Test
    fun friendGroupIsPickedOrMade() {
        javaLogin()
        // The friend's current group, gcode 102, is passed in, so its row at index 1 starts
        // checked.
        val current = GroupEntity().apply { gcode = "102"; gname = "同事" }
        val screen = start(ChooseGroupActivity::class.java, Intent(app, ChooseGroupActivity::class.java)
            .putExtra("friendGroupEntity", current)).get()
        val list = screen.findViewById<ListView>(R.id.group_list_view)
        waitFor("groups") { names(list) == listOf("我的好友", "同事") }
        assertTrue((list.adapter.getView(1, null, list) as android.widget.CheckedTextView).isChecked)
        screen.findViewById<View>(R.id.add_group).performClick()
        // This dialog reference is reused for the later presses of add_group.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        toast("组名不能为空")
        screen.findViewById<View>(R.id.add_group).performClick()
        dialog.findViewById<EditText>(R.id.dialog_input).setText("家长们")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // A new group is appended, becomes the checked row, and is stored for uid 1.
        waitFor("new group") { names(list) == listOf("我的好友", "同事", "家长们") }
        assertTrue((list.adapter.getView(2, null, list) as android.widget.CheckedTextView).isChecked)
        assertTrue(server.table("java_friend_groups").any { it.asJsonObject["gname"].asString == "家长们" && it.asJsonObject["uid"].asString == "1" })
        // the same name again is refused
        screen.findViewById<View>(R.id.add_group).performClick()
        dialog.findViewById<EditText>(R.id.dialog_input).setText("家长们")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // A name already in the list is refused.
        toast("分组已存在")
        // Picking a row finishes the chooser with RESULT_OK and the chosen GroupEntity under
        // friendGroupEntity.
        list.performItemClick(null, 2, 2)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("家长们", (shadowOf(screen).resultIntent.getSerializableExtra("friendGroupEntity") as GroupEntity).gname)
    }

    @Test
    fun friendInfoIsShown() {
        javaLogin()
        val info = start(FriendInfoActivity::class.java, Intent(app, FriendInfoActivity::class.java).putExtra("fuid", "21")).get()
        assertEquals("个人资料", info.text(R.id.tv_title))
        // Details load after the screen opens; fuid 21 is the user shown.
        waitFor("info") { info.text(R.id.name) == "赵老师" }
        assertEquals("女", info.text(R.id.sex))
        assertEquals("21", info.text(R.id.uid))
        // an unknown user is told
        start(FriendInfoActivity::class.java, Intent(app, FriendInfoActivity::class.java).putExtra("fuid", "99"))
        toast("用户不存在")
    }

    @Test
    fun classMembersAndAStrangerWrittenTo() {
        javaLogin()
        // The class goes in as a ClassChooseEntity under gradeEntity; its members load
        // asynchronously.
        val grade = ClassChooseEntity().apply { classcode = "C0301"; classname = "三年级一班" }
        val members = start(GradeMemberActivity::class.java, Intent(app, GradeMemberActivity::class.java)
            .putExtra("gradeEntity", grade)).get()
        val list = members.findViewById<ListView>(R.id.class_member_list)
        waitFor("members") { names(list).contains("张小明") }
        assertTrue(names(list).containsAll(listOf("王老师", "李家长")))
        // The member's index in names is the adapter position clicked.
        val i = names(list).indexOf("张小明")
        list.performItemClick(null, i, i.toLong())
        // A member who is not a friend opens the stranger screen, and its chat button opens a
        // conversation.
        val stranger = start(StrangerInfoActivity::class.java, nextScreen(members)).get()
        assertEquals("张小明", stranger.text(R.id.name))
        assertEquals("男", stranger.text(R.id.sex))
        stranger.findViewById<View>(R.id.start_chat_button).performClick()
        val c = start(ConversationActivity::class.java, nextScreen(stranger)).get()
        assertEquals("张小明", c.text(R.id.tv_title))
        c.type(R.id.chat_input_text, "记得带作业本")
        c.findViewById<View>(R.id.chat_send_btn).performClick()
        waitFor("stored") { server.table("java_messages").any { it.asJsonObject["content"].asString == "记得带作业本" } }
        val m = server.table("java_messages").last().asJsonObject
        // Stored as a one-to-one message, type 1, to uid 23.
        assertEquals("1", m["type"].asString)
        assertEquals("23", m["touid"].asString)
    }

    @Test
    fun friendSettingsMoveBlockAndDelete() {
        javaLogin()
        val (hub, friends) = hubFriends()
        // Only the second group is expanded, so its first child sits at flat position 3.
        friends.expandGroup(1)
        // the search bar is the list's first row: 0 header, 1 我的好友, 2 同事, 3 赵老师
        friends.performItemClick(null, 3, 0)
        val c = start(ConversationActivity::class.java, nextScreen(hub)).get()
        assertEquals("赵老师", c.text(R.id.tv_title))
        c.findViewById<View>(R.id.iv_rightview_image).performClick()
        val settingIntent = nextScreen(c)
        val s = start(FriendChatSetting::class.java, settingIntent).get()
        // The settings screen shows the friend's current group.
        assertEquals("同事", s.text(R.id.groupName))
        // move to another group
        s.findViewById<View>(R.id.move_group).performClick()
        // Move starts the group chooser for a result; the chooser's result intent is then fed back
        // to the settings screen.
        val pick = shadowOf(s).nextStartedActivityForResult
        val chooser = start(ChooseGroupActivity::class.java, pick.intent).get()
        val groups = chooser.findViewById<ListView>(R.id.group_list_view)
        waitFor("groups") { groups.adapter.count == 2 }
        groups.performItemClick(null, 0, 0)
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        waitFor("moved") { s.text(R.id.groupName) == "我的好友" }
        // Row 0 was the first group, so uid 1's row for friend 21 now carries gcode 101.
        assertEquals("101", server.table("java_friends").map { it.asJsonObject }
            .first { it["uid"].asString == "1" && it["fuid"].asString == "21" }["gcode"].asString)
        // history and details
        s.findViewById<View>(R.id.history).performClick()
        // History opens with mid 21 and type 1, and details open with fuid 21.
        val history = shadowOf(s).nextStartedActivity
        assertEquals("21", history.getStringExtra("mid"))
        assertEquals("1", history.getStringExtra("type"))
        s.findViewById<View>(R.id.info).performClick()
        assertEquals("21", shadowOf(s).nextStartedActivity.getStringExtra("fuid"))
        // block: the friend's messages are no longer shown
        s.findViewById<View>(R.id.block).performClick()
        toast("已屏蔽该好友")
        // Blocking sets blocked to 1 on uid 1's row for friend 21.
        assertEquals("1", server.table("java_friends").map { it.asJsonObject }
            .first { it["uid"].asString == "1" && it["fuid"].asString == "21" }["blocked"].asString)
        // delete
        s.findViewById<View>(R.id.delete_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Delete is confirmed in a dialog, finishes with RESULT_OK, and removes the friendship in
        // both directions.
        waitFor("deleted") { s.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)
        assertTrue(server.table("java_friends").map { it.asJsonObject }
            .none { it["uid"].asString == "1" && it["fuid"].asString == "21" || it["uid"].asString == "21" && it["fuid"].asString == "1" })
        // the conversation ends with the friend
        shadowOf(c).receiveResult(settingIntent, Activity.RESULT_OK, shadowOf(s).resultIntent)
        // Feeding the settings screen's OK result to the conversation finishes it too.
        assertTrue(c.isFinishing)
    }

    @Test
    fun userIsFoundAndAskedToBeAFriend() {
        javaLogin()
        val search = start(AddFriendActivity::class.java).get()
        assertEquals("查找好友", search.text(R.id.tv_title))
        val results = search.findViewById<ListView>(R.id.listView)
        // Typing alone runs the search; an unknown name gives the not-found toast.
        search.type(R.id.search_input, "没有这个人")
        toast("没有找到该用户")
        search.type(R.id.search_input, "张小明")
        waitFor("found") { names(results) == listOf("张小明") }
        results.performItemClick(null, 0, 0)
        val info = start(AddFriendInfoActivity::class.java, nextScreen(search)).get()
        assertEquals("张小明", info.text(R.id.name))
        // Sex, age and city are joined with tabs.
        assertEquals("男\t9岁\t深圳市", info.text(R.id.sex_age))
        info.findViewById<View>(R.id.tv_right).performClick()
        // Sending before a group is chosen is refused.
        toast("请选择好友分组")
        info.findViewById<View>(R.id.group_layout).performClick()
        val pick = shadowOf(info).nextStartedActivityForResult
        val chooser = start(ChooseGroupActivity::class.java, pick.intent).get()
        val groups = chooser.findViewById<ListView>(R.id.group_list_view)
        waitFor("groups") { groups.adapter.count == 2 }
        // Row 1 is the group with gcode 102, which the request later stores.
        groups.performItemClick(null, 1, 1)
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        assertEquals("同事", info.text(R.id.group))
        info.findViewById<View>(R.id.tv_right).performClick()
        // With a group chosen, the right action starts the validation screen for a result.
        val validate = shadowOf(info).nextStartedActivityForResult
        val v = start(ValidateMsgActivity::class.java, validate.intent).get()
        // its "发送" is the title bar's right text
        assertEquals("发送", v.text(R.id.tv_right))
        v.findViewById<View>(R.id.tv_right).performClick()
        // An empty validation message is refused.
        toast("验证消息不能为空")
        v.type(R.id.input, "我是王老师")
        v.findViewById<View>(R.id.tv_right).performClick()
        toast("好友申请已发送")
        assertTrue(v.isFinishing)
        // The stored request goes from uid 1 to uid 23 with the chosen gcode and the typed
        // message.
        val q = server.table("java_friend_requests").map { it.asJsonObject }.first { it["touid"].asString == "23" }
        assertEquals("1", q["uid"].asString)
        assertEquals("102", q["gcode"].asString)
        assertEquals("我是王老师", q["msg"].asString)
        // closing the request closes the add screen too
        shadowOf(info).receiveResult(validate.intent, Activity.RESULT_OK, null)
        // Returning OK from validation finishes the add screen as well.
        assertTrue(info.isFinishing)
        // a friend already is refused
        val again = start(ValidateMsgActivity::class.java, Intent(app, ValidateMsgActivity::class.java)
            .putExtra("friendInfo", com.google.gson.Gson().fromJson("{\"uid\":\"21\"}", com.smart.school.api.entity.FriendInfoEntity::class.java))
            .putExtra("friendGroupEntity", GroupEntity().apply { gcode = "101"; gname = "我的好友" })).get()
        // A request built with only uid 21 set, already a friend, is refused by the server.
        again.type(R.id.input, "你好")
        again.findViewById<View>(R.id.tv_right).performClick()
        toast("对方已经是你的好友")
    }
}

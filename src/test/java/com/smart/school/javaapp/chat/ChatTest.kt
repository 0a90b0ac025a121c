/*
 * Exercises the chat screens end to end against the test server and its live channel. Device
 * stands in for a second user's client: it holds a raw socket to the chat port, logs in, and
 * collects every JSON line pushed to it on a background thread. Tests use it to check what the
 * server relayed and to push messages of their own. The private helpers read list rows by
 * inflating each adapter position and pulling out the name and message text. Tests poll these
 * reads with waitFor because the lists fill asynchronously. Every Device is recorded in devices,
 * and its socket is closed after each test.
 */
package com.smart.school.javaapp.chat

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.chat.AgreeFriendActivity
import com.smart.school.chat.ChatActivity
import com.smart.school.chat.ChatHistoryActivity
import com.smart.school.chat.ChatListFragment
import com.smart.school.chat.ConversationActivity
import com.smart.school.chat.FriendFragment
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.shown
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import com.smart.school.tabhost.TabHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStreamReader
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

/** The chat hub, conversations with their live channel, history, a friend request. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : ServerTest() {

    /** Another user's device on the chat's live channel. */
    inner class Device(uid: String) {
        /**
         * The port comes from the school.chat.port system property; when that property is absent,
         * the !! throws here.
         */
        val socket = Socket("127.0.0.1", System.getProperty("school.chat.port")!!.toInt())
        /**
         * A copy-on-write list, because the reader thread appends while the test thread scans it
         * inside waitFor.
         */
        val received = CopyOnWriteArrayList<JsonObject>()
        init {
            // A daemon thread, so a read blocked on the socket never keeps the JVM alive.
            Thread {
                // runCatching absorbs the read error raised when closeDevices closes the socket,
                // which is what ends this loop; every line received is parsed as one JSON object.
                runCatching {
                    BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8)).forEachLine {
                        received.add(JsonParser.parseString(it).asJsonObject)
                    }
                }
            }.apply { isDaemon = true }.start()
            // Login is the first line sent, so the server knows this socket's uid before it relays
            // anything to it.
            write("""{"cmd":"login","uid":"$uid"}""")
        }
        /**
         * Each command is one line ended by a newline and flushed at once, so the server reads it
         * without waiting on a buffer.
         */
        fun write(line: String) = socket.getOutputStream().run { write("$line\n".toByteArray()); flush() }
    }

    /**
     * Devices opened by the current test; closeDevices closes each socket after the test.
     */
    private val devices = mutableListOf<Device>()

    @After
    fun closeDevices() = devices.forEach { it.socket.close() }

    /**
     * Tab fragments by index, as the tests use them: 0 messages, 1 friends, 2 classes, 3
     * discussion groups.
     */
    private fun tab(hub: ChatActivity, i: Int) = hub.findViewById<TabHost>(R.id.fragment_tab_host).adapter.getItem(i)

    /**
     * Builds a fresh view for every position, with no convertView, and renders each row as
     * name|message. Rows whose layout has no item_name view are dropped by mapNotNull.
     */
    private fun rowTexts(list: ListView): List<String> = (0 until list.adapter.count).mapNotNull { i ->
        list.adapter.getView(i, null, list).findViewById<TextView>(R.id.item_name)?.let {
            it.text.toString() + "|" + list.adapter.getView(i, null, list).findViewById<TextView>(R.id.item_msg).text
        }
    }

    private fun clickRow(list: ListView, name: String) {
        // first throws when no row shows that name, so callers wait for the row to appear before
        // clicking.
        val i = (0 until list.adapter.count).first {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_name)?.text?.toString() == name
        }
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
    }

    /**
     * Depth-first search of a view tree for the first TextView whose text equals the string
     * exactly; returns null when nothing matches.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

        private fun conversationTexts(c: ConversationActivity): List<String> {
        val list = c.findViewById<ListView>(R.id.lv_ch_converstion)
        // Relies on each adapter item's toString giving the message content shown in the
        // conversation.
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    private fun openConversationWithZhao(): ConversationActivity {
        val hub = start(ChatActivity::class.java).get()
        val messages = (tab(hub, 0) as ChatListFragment).listView
        // Waits for the row first, because the list fills asynchronously and clickRow throws on a
        // missing name.
        waitFor("message list") { rowTexts(messages).any { it.startsWith("赵老师|") } }
        clickRow(messages, "赵老师")
        // The conversation is started from the intent the hub launched, so it receives the extras
        // the row click put there.
        val c = start(ConversationActivity::class.java, nextScreen(hub)).get()
        // Returns only once the conversation's existing message has loaded, so callers compare
        // against a filled list.
        waitFor("conversation") { conversationTexts(c).contains("王老师，明天下午开教研会") }
        return c
    }

    @Test
    fun hubListsConversationsFriendsClassesAndGroups() {
        javaLogin()
        val hub = start(ChatActivity::class.java).get()
        assertEquals("智信", hub.text(R.id.tv_title))
        val messages = (tab(hub, 0) as ChatListFragment).listView
        // Waits for exactly three rows, then checks their order as loaded.
        waitFor("message list") { rowTexts(messages).size == 3 }
        assertEquals(listOf("三年级一班|同学们，明天记得带作业本", "赵老师|王老师，明天下午开教研会", "吴老师|我是三年级二班的吴老师"),
            rowTexts(messages))
        val friends = (tab(hub, 1) as FriendFragment).view!!.findViewById<ExpandableListView>(R.id.exListView_dialog_choice_memberpage)
        waitFor("friend groups") { friends.expandableListAdapter.groupCount == 2 }
        // Index 1 is the second friend group; its first child is checked next.
        assertEquals("同事", friends.expandableListAdapter.getGroup(1).let { (it as com.smart.school.chat.entity.FriendGroupEntity).groupName })
        assertEquals("赵老师", (friends.expandableListAdapter.getChild(1, 0) as com.smart.school.chat.entity.FriendEntity).nickname)
        val classes = (tab(hub, 2) as ChatListFragment).listView
        waitFor("classes") { rowTexts(classes).size >= 2 }
        assertTrue(rowTexts(classes).map { it.substringBefore("|") }.containsAll(listOf("三年级一班", "三年级二班")))
        val groups = (tab(hub, 3) as ChatListFragment).listView
        waitFor("discussion groups") { rowTexts(groups).size == 1 }
        // A discussion group row shows its member count in the message column, two here.
        assertEquals("三年级教研组|2人", rowTexts(groups)[0])
        // the menu: add a friend, add a class, create a discussion group
        hub.findViewById<View>(R.id.iv_rightview_image).performClick()
        val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(menu.isShowing)
        // While the menu dialog is showing, the right icon is hidden; it comes back once an entry
        // closes the menu.
        assertTrue(!hub.shown(R.id.iv_right))
        // Finds the three entries by exact text in the dialog's view tree; the third starts the
        // contact chooser used to create a discussion group.
        val entries = menu.window!!.decorView.let { d -> listOf("添加好友", "添加班级", "创建讨论组").map { findText(d, it) } }
        entries[2]!!.performClick()
        assertEquals("com.smart.school.chat.group.ChooseContactsActivity", nextScreen(hub).component!!.className)
        waitFor("menu closed") { hub.shown(R.id.iv_right) }
        // a class opens the class's conversation
        clickRow(classes, "三年级一班")
        val c = start(ConversationActivity::class.java, nextScreen(hub)).get()
        assertEquals("三年级一班", c.text(R.id.tv_title))
        waitFor("class conversation") { conversationTexts(c) == listOf("同学们，明天记得带作业本") }
    }

    @Test
    fun textIsSentAndReceivedLive() {
        javaLogin()
        // The device for uid 21 connects before anything is sent, so the relay has a socket to
        // reach.
        val chen = Device("21").also { devices += it }
        val c = openConversationWithZhao()
        c.type(R.id.chat_input_text, "收到，准时参加")
        c.findViewById<View>(R.id.chat_send_btn).performClick()
        // Checked on the server first, then by fields: from uid 1 to uid 21 with type 1, the
        // one-to-one type (group messages are stored with type 2).
        waitFor("stored") { server.table("java_messages").any { it.asJsonObject["content"].asString == "收到，准时参加" } }
        val stored = server.table("java_messages").last().asJsonObject
        assertEquals("1", stored["fromuid"].asString)
        assertEquals("21", stored["touid"].asString)
        assertEquals("1", stored["type"].asString)
        waitFor("relayed to the friend") { chen.received.any { it["content"]?.asString == "收到，准时参加" } }
        // After a send the input is emptied and the text is added to the conversation list.
        assertEquals("", c.text(R.id.chat_input_text))
        assertTrue(conversationTexts(c).contains("收到，准时参加"))
        // the friend answers from another device: it shows at once
        chen.write("""{"cmd":"send","seq":1,"uid":"21","friuid":"1","touid":"","ctype":"0","content":"好的，会议室见"}""")
        waitFor("live message") { conversationTexts(c).last() == "好的，会议室见" }
        // and both are in the history
        val h = start(ChatHistoryActivity::class.java, Intent(app, ChatHistoryActivity::class.java)
            .putExtra("mid", "21").putExtra("type", "1")).get()
        assertEquals("聊天记录", h.text(R.id.tv_title))
        val list = h.findViewById<ListView>(R.id.listView)
        // History for mid 21 and type 1 lists the earlier message and both new ones, in send
        // order.
        waitFor("history") { list.adapter.count == 3 }
        assertEquals(listOf("王老师，明天下午开教研会", "收到，准时参加", "好的，会议室见"),
            (0 until 3).map { list.adapter.getItem(it).toString() })
    }

    @Test
    fun pictureAndVoiceAreUploadedAndSent() {
        javaLogin()
        val chen = Device("21").also { devices += it }
        val c = openConversationWithZhao()
        // The more button reveals the picture button, which asks for content with
        // ACTION_GET_CONTENT started for a result.
        c.findViewById<View>(R.id.chat_more_btn).performClick()
        c.findViewById<View>(R.id.chat_picture_btn).performClick()
        val pick = shadowOf(c).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = Uri.parse("content://media/external/images/1")
        // The content resolver is given four bytes for the picked URI, so the screen has data to
        // upload when the result arrives.
        shadowOf(app.contentResolver).registerInputStream(picture, ByteArrayInputStream(byteArrayOf(1, 2, 3, 4)))
        shadowOf(c).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(picture))
        waitFor("picture relayed") { chen.received.any { it["ctype"]?.asString == "2" } }
        // A picture is relayed with ctype 2, and its content is the uploaded file's server path
        // under /app/chat/; the conversation shows a picture placeholder instead.
        val url = chen.received.first { it["ctype"]?.asString == "2" }["content"].asString
        assertTrue(url.startsWith("/app/chat/"))
        assertTrue(conversationTexts(c).contains("[图片]"))
        // voice: hold the button, speak, release
        val voice = c.findViewById<View>(R.id.chat_voice_btn)
        val now = SystemClock.uptimeMillis()
        // Pressing the voice button starts recording.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Reflection reaches the MediaRecorder held by the screen's resultHandler field, because
        // the test needs the recorder's output path.
        val panel = ConversationActivity::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(c)
        val recorder = panel.javaClass.getDeclaredField("recorder").apply { isAccessible = true }.get(panel) as android.media.MediaRecorder
        // Three bytes are written at the recorder's output path so the release finds a file to
        // upload.
        File(shadowOf(recorder).outputPath).writeBytes(byteArrayOf(9, 8, 7))
        // The release comes 900 ms after the press, and the voice message is relayed with ctype 4.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitFor("voice relayed") { chen.received.any { it["ctype"]?.asString == "4" } }
        assertTrue(conversationTexts(c).contains("[声音]"))
        // Only messages from uid 1 to uid 21 are kept, so the stored ctypes are the picture then
        // the voice: 2, then 4.
        assertEquals(listOf("2", "4"), server.table("java_messages").map { it.asJsonObject }
            .filter { it["fromuid"].asString == "1" && it["touid"].asString == "21" }.map { it["ctype"].asString })
    }

    @Test
    fun friendRequestIsAgreedOrRefused() {
        javaLogin()
        val hub = start(ChatActivity::class.java).get()
        val messages = (tab(hub, 0) as ChatListFragment).listView
        // A friend request row is found by the requester's name; clicking it launches the agree
        // screen.
        waitFor("message list") { rowTexts(messages).any { it.startsWith("吴老师|") } }
        clickRow(messages, "吴老师")
        val request = nextScreen(hub)
        val agree = start(AgreeFriendActivity::class.java, request).get()
        assertEquals("吴老师", agree.text(R.id.item_friend_name))
        assertEquals("我是三年级二班的吴老师", agree.text(R.id.tv_lastmsg))
        // The requester's details load after the screen opens, hence the wait.
        waitFor("requester's info") { agree.text(R.id.tv_info) == "男 35岁 广东省 广州市 天河区" }
        agree.findViewById<View>(R.id.button_agree).performClick()
        assertTrue(agree.isFinishing)
        // Agree finishes with result code 1000, and the server stores the friendship both ways:
        // uid 1 to 22 and uid 22 to 1.
        assertEquals(1000, shadowOf(agree).resultCode)
        waitFor("friends") { server.table("java_friends").any { it.asJsonObject["uid"].asString == "1" && it.asJsonObject["fuid"].asString == "22" } }
        assertTrue(server.table("java_friends").any { it.asJsonObject["uid"].asString == "22" && it.asJsonObject["fuid"].asString == "1" })
        // Handing the 1000 result back to the hub updates the request row.
        shadowOf(hub).receiveResult(request, 1000, null)
        // the row is marked added (its text was read once and stays: MessageEntity caches it)
        val row = (0 until messages.adapter.count).map { messages.adapter.getItem(it) }
            .filterIsInstance<com.smart.school.api.entity.MessageEntity>().first { it.myfname == "吴老师" }
        // ctype 4 is what marks the row as added.
        assertEquals("4", row.ctype)
        // the new friend can now be written to
        val c = start(ConversationActivity::class.java, Intent(app, ConversationActivity::class.java)
            .putExtra("chatMode", 1).putExtra("touid", "22").putExtra("myfname", "吴老师")).get()
        // chatMode 1 with touid 22 opens a one-to-one conversation with the new friend; the send
        // reaching the table shows the server now accepts messages to uid 22.
        c.type(R.id.chat_input_text, "欢迎")
        c.findViewById<View>(R.id.chat_send_btn).performClick()
        waitFor("stored") { server.table("java_messages").any { it.asJsonObject["content"].asString == "欢迎" } }
    }

    @Test
    fun refusedRequestLeavesTheListAndAnUnknownUserCannotBeWritten() {
        javaLogin()
        val hub = start(ChatActivity::class.java).get()
        val messages = (tab(hub, 0) as ChatListFragment).listView
        waitFor("message list") { rowTexts(messages).any { it.startsWith("吴老师|") } }
        clickRow(messages, "吴老师")
        val request = nextScreen(hub)
        val agree = start(AgreeFriendActivity::class.java, request).get()
        agree.findViewById<View>(R.id.button_refuse).performClick()
        // Refuse finishes with result code 1001, and the stored request's state becomes 2.
        assertEquals(1001, shadowOf(agree).resultCode)
        waitFor("refused") { server.table("java_friend_requests")[0].asJsonObject["state"].asString == "2" }
        // Returning 1001 to the hub drops the requester's row; no friend row for uid 22 was
        // created.
        shadowOf(hub).receiveResult(request, 1001, null)
        waitFor("row removed") { rowTexts(messages).none { it.startsWith("吴老师|") } }
        assertTrue(server.table("java_friends").none { it.asJsonObject["fuid"].asString == "22" })
        // a message to a user the server doesn't know is refused and taken off the list
        val c = start(ConversationActivity::class.java, Intent(app, ConversationActivity::class.java)
            .putExtra("chatMode", 1).putExtra("touid", "99").putExtra("myfname", "无此人")).get()
        c.type(R.id.chat_input_text, "你好")
        c.findViewById<View>(R.id.chat_send_btn).performClick()
        // A send to uid 99 fails with the unknown-user toast, and nothing is added to the
        // conversation or stored.
        toast("发送失败：用户不存在")
        assertTrue(conversationTexts(c).isEmpty())
        assertTrue(server.table("java_messages").none { it.asJsonObject["content"].asString == "你好" })
    }
}

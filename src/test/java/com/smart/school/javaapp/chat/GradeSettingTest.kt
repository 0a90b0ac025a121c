/*
 * Drives a class conversation's right-hand menu icon into the class settings screen, then checks
 * what that screen shows and what it launches. The conversation starts with a class entity extra.
 * Its menu click is caught as a request-100 launch, and that same intent is replayed to start the
 * settings screen. The settings header shows the class name and the member count. The web entry
 * must launch ClassWebActivity with the class code. The message entry clears the messages and
 * leaves a result intent carrying clear=true once the screen finishes.
 */
package com.smart.school.javaapp.chat

import android.app.Activity
import android.view.View
import com.smart.school.ClassWebActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.ClassChooseEntity
import com.smart.school.chat.ChatStarter
import com.smart.school.chat.ConversationActivity
import com.smart.school.chat.grade.GradeSettingActivity
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A class conversation's menu opens the class's settings; its site, and its messages cleared. */
@RunWith(RobolectricTestRunner::class)
class GradeSettingTest : ServerTest() {

    @Test
    fun classConversationMenuOpensItsSettings() {
        javaLogin()
        val grade = ClassChooseEntity().apply { classcode = "C0301"; classname = "三年级一班"; classnum = "40"; grades = "三年级" }
        // as the chat hub's class list opens the conversation (ClassItemClickListener)
        val chat = start(ConversationActivity::class.java,
            ChatStarter.conversation(app, 2, "C0301", "三年级一班", "3").putExtra("classEntity", grade)).get()
        chat.findViewById<View>(R.id.iv_rightview_image).performClick()
        // The launch is only recorded by the shadow, not run, so the test starts the next screen
        // itself with the recorded intent.
        val open = shadowOf(chat).nextStartedActivityForResult
        assertEquals(100, open.requestCode)
        val settings = start(GradeSettingActivity::class.java, open.intent).get()
        assertEquals("三年级一班", settings.text(R.id.class_name))
        // The classnum "40" from the entity is shown wrapped as "(40人)".
        assertEquals("(40人)", settings.text(R.id.class_num))

        settings.findViewById<View>(R.id.class_web_entry).performClick()
        val site = nextScreen(settings)
        assertEquals(ClassWebActivity::class.java.name, site.component!!.className)
        assertEquals("C0301", site.getStringExtra("classcode"))

        settings.findViewById<View>(R.id.message_entry).performClick()
        toast("聊天消息已清空")
        settings.finish()
        // The result code stays RESULT_CANCELED even though a result intent is set, so the caller
        // must read the clear flag rather than test for RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).resultCode)
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("clear", false))
    }

}

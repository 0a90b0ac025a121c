/*
 * Walks FindPassWordActivity through sending an SMS code, checking it and setting a new password,
 * reading the issued code from the server's java_smscodes table. It asserts the toast each refused
 * step shows and the send button's countdown. It ends by logging in with the new password through
 * javaLogin.
 */
package com.smart.school.javaapp

import com.smart.school.FindPassWordActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Find and reset a password with the SMS code the server issues. */
@RunWith(RobolectricTestRunner::class)
class FindPassWordActivityTest : ServerTest() {

    /**
     * Returns the latest unused code for the phone; last throws NoSuchElementException if none was
     * issued.
     */
    private fun code(phone: String) = server.table("java_smscodes").map { it.asJsonObject }
        .last { it["phone"].asString == phone && it["used"].asString == "0" }["code"].asString

    @Test
    fun resetsThePasswordWithTheIssuedCode() {
        val screen = start(FindPassWordActivity::class.java).get()
        assertEquals("找回密码", screen.text(R.id.tv_title))
        screen.type(R.id.register_phone_input, "13800000001")
        click(screen, R.id.register_send_code)
        toast("验证码已发送，请注意查收")
        assertFalse(screen.findViewById<android.view.View>(R.id.register_send_code).isEnabled)

        // This is a code that cannot equal the issued one: 000000, or 111111 if 000000 was issued.
        screen.type(R.id.register_code_input, "000000".takeIf { it != code("13800000001") } ?: "111111")
        click(screen, R.id.register_step_one)
        toast("验证码错误")
        // A refused code keeps the password step hidden.
        assertFalse(screen.shown(R.id.register_password_layout))

        screen.type(R.id.register_code_input, code("13800000001"))
        click(screen, R.id.register_step_one)
        // The password step appears only after an accepted code, and the phone step is hidden
        // then.
        waitFor("second step") { screen.shown(R.id.register_password_layout) }
        assertFalse(screen.shown(R.id.register_phone_layout))

        // Length is checked before the two fields are compared. abc matches itself yet is refused,
        // while newpass1 and newpass2 are long enough but differ.
        screen.type(R.id.register_password_input, "abc")
        screen.type(R.id.register_password_confirm_input, "abc")
        click(screen, R.id.register_step_one)
        toast("密码长度最少6位")
        screen.type(R.id.register_password_input, "newpass1")
        screen.type(R.id.register_password_confirm_input, "newpass2")
        click(screen, R.id.register_step_one)
        toast("两次密码输入不一致，请重新输入")
        screen.type(R.id.register_password_confirm_input, "newpass1")
        click(screen, R.id.register_step_one)
        toast("密码重置成功，请用新密码登录")
        // A successful reset finishes the screen.
        assertTrue(screen.isFinishing)

        // A real login for the same phone proves the new password took effect.
        val user: UserInfoEntity = javaLogin("13800000001", "newpass1")
        assertEquals("王老师", user.rname)
    }

    @Test
    fun refusesUnknownAndMalformedPhones() {
        val screen = start(FindPassWordActivity::class.java).get()
        // An empty phone, a five-digit one and an unregistered one are each refused in turn. After
        // them the send button is still enabled, since no countdown started.
        click(screen, R.id.register_send_code)
        toast("请填写手机号码")
        screen.type(R.id.register_phone_input, "12345")
        click(screen, R.id.register_send_code)
        toast("号码格式不正确，请重新输入")
        screen.type(R.id.register_phone_input, "13900000009")
        click(screen, R.id.register_send_code)
        toast("该手机号未注册")
        assertTrue(screen.findViewById<android.view.View>(R.id.register_send_code).isEnabled)
        // Pressing the step button with no code entered is refused as well.
        click(screen, R.id.register_step_one)
        toast("请将手机号或验证码填写完整")
    }

    @Test
    fun countsDownBeforeTheCodeCanBeSentAgain() {
        val screen = start(FindPassWordActivity::class.java).get()
        screen.type(R.id.register_phone_input, "13800000002")
        click(screen, R.id.register_send_code)
        toast("验证码已发送，请注意查收")
        assertEquals("60秒后重发", screen.text(R.id.register_send_code))
        // Idling 61 s of looper time runs the whole 60 s countdown, after which the button shows
        // its first label and is enabled again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("获取验证码", screen.text(R.id.register_send_code))
        assertTrue(screen.findViewById<android.view.View>(R.id.register_send_code).isEnabled)
    }
}

/*
 * Drives RegisterActivity end to end against the test server. A code is requested for a phone,
 * read back from the java_smscodes table, and typed into a form that fill completes in a fixed
 * order through the wheel pickers. Submitting then checks the screen's result and the rows and
 * session fields that the server and the app end up with. The other tests cover a day clamped to a
 * shorter month, a mismatched code that leaves no user row, and the client-side checks that fire
 * before any request, in the order the screen applies them.
 */
package com.smart.school.javaapp

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.smart.school.FirstActivity
import com.smart.school.R
import com.smart.school.RegisterActivity
import com.smart.school.RuleInfoActivity
import com.smart.school.ServerTest
import com.smart.school.application.SmartApplication
import kankan.wheel.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Register with the SMS code the stand-in issues; the new account logs in and the screen returns OK. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest : ServerTest() {

    /**
     * Takes the newest unused code for the phone, comparing used with the string "0". last throws
     * NoSuchElementException when no code was issued for that phone, so this must run after the
     * send-code click.
     */
    private fun code(phone: String) = server.table("java_smscodes").map { it.asJsonObject }
        .last { it["phone"].asString == phone && it["used"].asString == "0" }["code"].asString

    /** The wheels of the picker dialog shown last; picks the given items and confirms. */
    private fun pick(vararg items: Int) {
        // The picker is taken as the latest dialog, so this must run right after the click that
        // opened it.
        val dialog = ShadowDialog.getLatestDialog()
        // The wheels sit in the first row inside wheel_container, and wheel i gets items[i].
        // Passing more items than there are wheels makes getChildAt return null, and the cast
        // fails.
        val row = dialog.findViewById<LinearLayout>(R.id.wheel_container).getChildAt(0) as LinearLayout
        items.forEachIndexed { i, item -> (row.getChildAt(i) as WheelView).setCurrentItem(item) }
        // Only confirming writes the chosen value back to the screen's field; without this click
        // the field keeps its old text.
        dialog.findViewById<Button>(R.id.wheel_confirm).performClick()
    }

    /**
     * Fills every field the submit needs except the terms box, so each caller decides whether
     * agreement is given.
     */
    private fun fill(screen: RegisterActivity, phone: String, code: String) {
        screen.findViewById<RadioButton>(R.id.radioButton_teacher).isChecked = true
        screen.type(R.id.editText_real_name, "张小明")
        screen.findViewById<RadioButton>(R.id.radioButton_female).isChecked = true
        click(screen, R.id.textView_birthday)
        // The items are zero-based: year item 70, month item 2 gives month 03, and day item 9
        // gives day 10.
        pick(70, 2, 9)
        screen.type(R.id.editText_password, "mypass1")
        screen.type(R.id.editText_confirm_password, "mypass1")
        // The address picker is opened only after the screen's provinces field is non-null, which
        // is polled through provincesLoaded.
        waitFor("cities") { screen.provincesLoaded() }
        click(screen, R.id.textView_address)
        // Items 2, 1 and 1 select the province, city and district that the test asserts after
        // fill.
        pick(2, 1, 1)
        screen.type(R.id.editText_phone, phone)
        screen.type(R.id.editText_sms_code, code)
    }

    /**
     * Reads the private provinces field by reflection; renaming that field makes getDeclaredField
     * throw NoSuchFieldException.
     */
    private fun RegisterActivity.provincesLoaded() =
        RegisterActivity::class.java.getDeclaredField("provinces").apply { isAccessible = true }.get(this) != null

    @Test
    fun registersWithTheIssuedCodeAndLogsIn() {
        val screen = start(RegisterActivity::class.java).get()
        assertEquals("免费注册", screen.text(R.id.tv_title))
        screen.type(R.id.editText_phone, "13800000009")
        // The code is requested before fill, because fill is given the issued code and that code
        // only exists once this send succeeds.
        click(screen, R.id.button_send_sms_code)
        toast("验证码已发送，请注意查收")
        fill(screen, "13800000009", code("13800000009"))
        // Year item 70 counts from the current year minus 80, so it lands ten years back; the
        // expected text is that year with 03 and 10.
        val birthYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 80 + 70
        assertEquals("$birthYear-03-10", screen.text(R.id.textView_birthday))
        assertEquals("湖南省 株洲市 荷塘区", screen.text(R.id.textView_address))

        // The first submit leaves the terms box unticked and must be refused with the terms
        // prompt; ticking the box lets the second submit through.
        click(screen, R.id.button_submit)
        toast("请勾选服务条款")
        screen.findViewById<CheckBox>(R.id.checkBox_agree).isChecked = true
        click(screen, R.id.button_submit)
        toast("注册成功")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The new server row carries the form's values: roles 4 from the teacher button, sex "2"
        // from the female button, and province and city from the address wheels.
        val user = server.table("java_users").map { it.asJsonObject }.first { it["mobile"].asString == "13800000009" }
        assertEquals("张小明", user["rname"].asString)
        assertEquals(4, user["roles"].asInt) // a teacher
        assertEquals("2", user["sex"].asString)
        assertEquals("湖南省", user["province"].asString)
        assertEquals("株洲市", user["city"].asString)
        // Both session objects hold the new uid, so the app is logged in as the new account
        // without a separate login.
        assertEquals(user["uid"].asString, SmartApplication.userInfo.uid)
        assertEquals(user["uid"].asString, SmartApplication.user.uid) // as the home screen's settings read it
        val home = start(FirstActivity::class.java).get() // as the login screen opens it on this result
        // getView with a null convertView builds row 0 fresh, so its label can be read without the
        // grid being laid out.
        val grid = home.findViewById<GridView>(R.id.gridview_icons)
        assertEquals("布置作业", grid.adapter.getView(0, null, grid).findViewById<TextView>(R.id.tv_icon_text).text.toString())
        // Logging in with the chosen password shows that the server stored it.
        assertEquals("张小明", javaLogin("13800000009", "mypass1").rname)
    }

    @Test
    fun aBirthdayOnTheThirtyFirstMovesToTheLastDayOfAShorterMonth() {
        val screen = start(RegisterActivity::class.java).get()
        // The wheels are set one by one here instead of through pick, so that the day is chosen
        // before the month.
        click(screen, R.id.textView_birthday)
        val dialog = ShadowDialog.getLatestDialog()
        val row = dialog.findViewById<LinearLayout>(R.id.wheel_container).getChildAt(0) as LinearLayout
        val (year, month, day) = (0..2).map { row.getChildAt(it) as WheelView }
        year.currentItem = 70
        // Item 30 is day 31 and item 3 is month 04. April has 30 days, so the expected text shows
        // day 30.
        day.currentItem = 30
        month.currentItem = 3 // April, after the 31st was picked
        dialog.findViewById<Button>(R.id.wheel_confirm).performClick()
        // Runs the work posted to the main looper so the text view is updated before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val birthYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 80 + 70
        assertEquals("$birthYear-04-30", screen.text(R.id.textView_birthday))
    }

    @Test
    fun wrongCodeIsRefused() {
        val screen = start(RegisterActivity::class.java).get()
        screen.type(R.id.editText_phone, "13800000008")
        click(screen, R.id.button_send_sms_code)
        toast("验证码已发送，请注意查收")
        // The typed code always differs from the issued one: an issued 123456 gets 654321, and any
        // other code gets 123456.
        fill(screen, "13800000008", if (code("13800000008") == "123456") "654321" else "123456")
        screen.findViewById<CheckBox>(R.id.checkBox_agree).isChecked = true
        click(screen, R.id.button_submit)
        toast("验证码错误")
        // A refused code keeps the screen open and creates no user row for the phone.
        assertTrue(!screen.isFinishing)
        assertTrue(server.table("java_users").none { it.asJsonObject["mobile"].asString == "13800000008" })
    }

    @Test
    fun checksTheFormBeforeSending() {
        val screen = start(RegisterActivity::class.java).get()
        // With nothing filled in, the role is the first field checked.
        click(screen, R.id.button_submit)
        toast("请选择您真实的身份")
        screen.findViewById<RadioButton>(R.id.radioButton_parent).isChecked = true
        // "Tom" is not made of 2 to 10 Chinese characters, so the name check refuses it.
        screen.type(R.id.editText_real_name, "Tom")
        click(screen, R.id.button_submit)
        toast("校长姓名格式不正确，应为2-10个汉字组成")
        // The server reports this phone as registered, so the code request is refused.
        screen.type(R.id.editText_phone, "13800000001")
        click(screen, R.id.button_send_sms_code)
        toast("该手机号已注册")
        // A three-digit number fails the phone format check.
        screen.type(R.id.editText_phone, "999")
        click(screen, R.id.button_send_sms_code)
        toast("号码格式不正确，请重新填写")
        click(screen, R.id.imageButton_rule_info)
        // The rules screen is started from the intent the info button launched, and the test polls
        // until the rules text shows its opening words.
        val rules = start(RuleInfoActivity::class.java, nextScreen(screen)).get()
        waitFor("rules") { rules.text(R.id.textView_register_rules).startsWith("智乐园用户服务条款") }
    }
}

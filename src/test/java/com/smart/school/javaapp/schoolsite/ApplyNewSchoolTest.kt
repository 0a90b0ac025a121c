/*
 * Runs the new-school application in its two screens: ApplyNewSchool with no login, and
 * ApplyNewSchoolUActivity after javaLogin. Each validation toast is checked before a successful
 * submit. Without a login, the applicant types a mobile and the code is sent to it; with a login,
 * the code goes to the user's own mobile. Both screens pick the region with pickWheels once the
 * city data has loaded. Both end with the screen finishing and a single application row whose
 * fields are checked.
 */
package com.smart.school.javaapp.schoolsite

import android.content.Intent
import android.widget.CheckBox
import android.widget.RadioButton
import com.smart.school.ApplyNewSchool
import com.smart.school.ApplyNewSchoolUActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Apply to open a new school, logged out (from the login screen) and logged in, with the code the stand-in issues. */
@RunWith(RobolectricTestRunner::class)
class ApplyNewSchoolTest : ServerTest() {

    @Test
    fun appliesLoggedOutWithTheIssuedCode() {
        val screen = start(ApplyNewSchool::class.java, Intent(app, ApplyNewSchool::class.java)).get()
        click(screen, R.id.send_code_btn)
        // Sending a code with no mobile entered is refused with a toast.
        toast("请填写手机号码")
        screen.type(R.id.phone_edit, "13912345678")
        click(screen, R.id.send_code_btn)
        toast("验证码已发送，请注意查收")
        assertFalse(screen.findViewById<android.view.View>(R.id.send_code_btn).isEnabled)

        // The agreement is ticked first, so the next submits fail on the stage and then on the
        // region.
        screen.findViewById<CheckBox>(R.id.agree_check).isChecked = true
        click(screen, R.id.submit_btn)
        toast("请选择学段")
        screen.findViewById<RadioButton>(R.id.level_junior).isChecked = true
        click(screen, R.id.submit_btn)
        toast("请选择学校所在地")
        // The picker needs the province data the screen loads into its provinces field, so the
        // test waits for it before opening the picker.
        waitFor("cities") { screen.field("provinces") != null }
        click(screen, R.id.area_view)
        // Three wheel positions are picked; the resulting province, city and area are what the
        // stored row holds as p, c and a.
        pickWheels(0, 0, 2)
        screen.type(R.id.school_edit, "深圳第二实验学校")
        screen.type(R.id.address_edit, "南山区科技路3号")
        screen.type(R.id.principal_name_edit, "黄")
        screen.type(R.id.principal_phone_edit, "13911112222")
        screen.type(R.id.applicant_name_edit, "林老师")
        screen.type(R.id.applicant_job_edit, "教导主任")
        screen.type(R.id.reason, "新建校区")
        screen.type(R.id.code_edit, issuedCode("13912345678"))
        click(screen, R.id.submit_btn)
        // A one-character principal name breaks the 2–10 length rule.
        toast("校长姓名格式不正确，应为2-10个汉字或字符组成")
        screen.type(R.id.principal_name_edit, "黄校长")
        click(screen, R.id.submit_btn)
        // The first school name already exists, so the request is refused before the code is
        // checked.
        toast("该学校已存在")
        screen.type(R.id.school_edit, "深圳南山新星学校")
        // Picks a code sure to differ from the issued one: "000000", unless that was issued, in
        // which case "111111".
        screen.type(R.id.code_edit, "000000".takeIf { it != issuedCode("13912345678") } ?: "111111")
        click(screen, R.id.submit_btn)
        toast("验证码错误")
        screen.type(R.id.code_edit, issuedCode("13912345678"))
        click(screen, R.id.submit_btn)
        toast("申请已提交，请等待审核")
        assertTrue(screen.isFinishing)

        val a = rows("java_applications").single()
        // xd holds "1" after level_junior was chosen; the values are compared as strings.
        assertEquals("0", a["type"].asString)
        assertEquals("1", a["xd"].asString)
        assertEquals("深圳南山新星学校", a["sname"].asString)
        assertEquals("广东省", a["p"].asString)
        assertEquals("深圳市", a["c"].asString)
        assertEquals("南山区", a["a"].asString)
        assertEquals("南山区科技路3号", a["address"].asString)
        // sjh holds the mobile the code was sent to.
        assertEquals("13912345678", a["sjh"].asString)
    }

    @Test
    fun appliesLoggedInWithTheCodeSentToTheUsersMobile() {
        javaLogin()
        val screen = start(ApplyNewSchoolUActivity::class.java).get()
        click(screen, R.id.apply_fetch_code_button)
        toast("验证码已发送，请注意查收")
        screen.findViewById<CheckBox>(R.id.apply_rule_agreement_checkbox).isChecked = true
        // This form gets no stage choice in the test, yet the first failure is the missing region.
        click(screen, R.id.apply_submit_button)
        toast("请选择学校所在地")
        waitFor("cities") { screen.field("provinces") != null }
        click(screen, R.id.apply_address_text)
        pickWheels(0, 1, 1)
        screen.type(R.id.apply_school_name_input, "广州市天河实验小学")
        screen.type(R.id.school_address_input, "天河路5号")
        screen.type(R.id.apply_principal_name_input, "何校长")
        // A seven-digit principal mobile fails the format check.
        screen.type(R.id.apply_principal_phone_input, "1391111")
        screen.type(R.id.apply_duty_input, "副校长")
        screen.type(R.id.apply_reason_input, "新开学校")
        screen.type(R.id.apply_verify_input, issuedCode("13800000001"))
        click(screen, R.id.apply_submit_button)
        toast("校长手机格式不正确")
        screen.type(R.id.apply_principal_phone_input, "13911113333")
        click(screen, R.id.apply_submit_button)
        toast("申请已提交，请等待审核")
        assertTrue(screen.isFinishing)
        val a = rows("java_applications").single()
        assertEquals("广州市", a["c"].asString)
        assertEquals("越秀区", a["a"].asString)
        // Here sjh is the logged-in user's mobile, the one issuedCode was read for, and uid links
        // the row to that user.
        assertEquals("13800000001", a["sjh"].asString)
        assertEquals("1", a["uid"].asString)
    }
}

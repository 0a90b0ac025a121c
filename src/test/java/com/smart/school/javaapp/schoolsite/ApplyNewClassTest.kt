/*
 * Fills in the new-class application form and checks the order in which its checks reject input
 * before one is accepted. The intent carries a school entity serialized under "joinentity"; its
 * province, city and area fill the area line, and its name fills the school field. A submit checks
 * an empty class name, then the teacher name format, then a duplicate class, then the verification
 * code. Only after send_code_btn issues a code for the logged-in teacher's mobile does a submit
 * succeed, finish the screen and store exactly one application row.
 */
package com.smart.school.javaapp.schoolsite

import android.content.Intent
import com.smart.school.ApplyNewClassActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.JoinSchoolClassEntity
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A teacher applies to open a new class in the school JoinSchoolClassActivity shows, with the code sent to the teacher's mobile. */
@RunWith(RobolectricTestRunner::class)
class ApplyNewClassTest : ServerTest() {

    /**
     * The stored application's schoolcode must equal this entity's code, so the school travels
     * from the intent into the request.
     */
    private fun school() = JoinSchoolClassEntity().apply {
        province = "广东省"; city = "深圳市"; area = "福田区"; schoolname = "智乐园实验小学"; schoolcode = "GVPS01"
    }

    /** As JoinSchoolClassActivity's "+ 申请新班级" builds it. */
    private fun intent() = Intent(app, ApplyNewClassActivity::class.java)
        .putExtras(android.os.Bundle().apply { putSerializable("joinentity", school()) })

    @Test
    fun appliesForANewClassWithTheIssuedCode() {
        javaLogin()
        val screen = start(ApplyNewClassActivity::class.java, intent()).get()
        assertEquals("广东省 深圳市 福田区", screen.text(R.id.area_view))
        assertEquals("智乐园实验小学", screen.text(R.id.school_edit))
        click(screen, R.id.submit_btn)
        toast("班级名称不能为空")
        // All fields are filled here so each later submit fails on exactly one check; the
        // one-letter teacher name fails before the class is looked up.
        screen.type(R.id.class_edit, "一年级一班")
        screen.type(R.id.teacher_edit, "L")
        screen.type(R.id.applicant_job_edit, "年级组长")
        screen.type(R.id.reason, "扩招")
        screen.type(R.id.code_edit, "123456")
        click(screen, R.id.submit_btn)
        toast("班主任姓名格式不正确，应为2-10个汉字组成")
        screen.type(R.id.teacher_edit, "刘老师")
        click(screen, R.id.submit_btn)
        // The first class name already exists in this school, so the duplicate check rejects it
        // once the name format passes.
        toast("该班级已存在")
        screen.type(R.id.class_edit, "三年级三班")
        click(screen, R.id.submit_btn)
        // "123456" was never issued for this mobile, so the code check is the last one left to
        // fail.
        toast("验证码错误")

        click(screen, R.id.send_code_btn)
        toast("验证码已发送，请注意查收")
        // issuedCode reads the code the server issued for the logged-in teacher's mobile after the
        // send click.
        screen.type(R.id.code_edit, issuedCode("13800000001"))
        click(screen, R.id.submit_btn)
        toast("申请已提交，请等待审核")
        assertTrue(screen.isFinishing)
        // single() fails if any rejected submit had still stored a row.
        val a = rows("java_applications").single()
        assertEquals("1", a["type"].asString)
        assertEquals("GVPS01", a["schoolcode"].asString)
        assertEquals("三年级三班", a["cname"].asString)
        assertEquals("刘老师", a["bzr"].asString)
    }
}

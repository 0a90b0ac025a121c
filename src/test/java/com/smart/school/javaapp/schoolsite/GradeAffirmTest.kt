/*
 * Checks the role step of joining a class. The intent is built from a class row of the server
 * table, turned into a ClassInfoEntity by Gson, plus the validation message. Confirming with a
 * role stores one join row holding that role, the class code and the message, and then closes the
 * screen. A second request for the same class is refused as already pending, and a request for a
 * class the user already belongs to is refused as well.
 */
package com.smart.school.javaapp.schoolsite

import android.content.Intent
import android.widget.RadioButton
import com.google.gson.Gson
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.ClassInfoEntity
import com.smart.school.chat.grade.GradeAffirmActivity
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The second copy's last step, asking to join a class in a chosen role (its search fragments have no host). */
@RunWith(RobolectricTestRunner::class)
class GradeAffirmTest : ServerTest() {

    /**
     * Takes the first server row with the given class code; first throws if there is none, which
     * fails the test before any screen starts.
     */
    private fun cls(code: String) = Gson().fromJson(rows("java_classes").first { it["classcode"].asString == code }, ClassInfoEntity::class.java)

    /** As the class rows of the search fragments open it: the class and the validation message. */
    private fun intent(code: String) = Intent(app, GradeAffirmActivity::class.java).putExtra("validateMsg", "我是李同学的家长")
        .putExtras(android.os.Bundle().apply { putSerializable("classInfoEntity", cls(code)) })

    @Test
    fun asksToJoinAClassInTheChosenRole() {
        javaLogin("lijiazhang", "parent123")
        val screen = start(GradeAffirmActivity::class.java, intent("C0101")).get()
        assertEquals("选择身份", screen.text(R.id.tv_title))
        assertEquals("一年级一班", screen.text(R.id.class_name_value))
        assertEquals("C0101", screen.text(R.id.class_code_value))
        screen.findViewById<RadioButton>(R.id.role_parent).isChecked = true
        click(screen, R.id.tv_right)
        toast("申请已提交，请等待审核")
        assertTrue(screen.isFinishing)
        val join = rows("java_joins").single()
        // Choosing role_parent is stored as the role text, not as an index.
        assertEquals("家长", join["role"].asString)
        assertEquals("C0101", join["code"].asString)
        assertEquals("我是李同学的家长", join["remark"].asString)

        // A fresh screen for the same class; the join row stored above makes the server refuse it.
        val again = start(GradeAffirmActivity::class.java, intent("C0101")).get()
        click(again, R.id.tv_right)
        toast("已提交过申请，请等待审核")
        // C0301 is a class this parent already belongs to, so the request is refused.
        start(GradeAffirmActivity::class.java, intent("C0301")).get().let { click(it, R.id.tv_right) }
        toast("您当前已在该班级")
    }
}

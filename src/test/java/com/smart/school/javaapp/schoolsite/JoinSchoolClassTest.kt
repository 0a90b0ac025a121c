/*
 * Follows the join flow from the school search screen. A parent searches by key word, narrows by
 * area, opens a school's class list and a class's details, then sends a join request with a
 * validation message; the server stores this as one join row. A teacher searching the same word
 * sees two schools. Tapping a school other than the teacher's own leads straight to a message
 * screen asking to join that school. Tapping the teacher's own school opens its class list, where
 * the new-class link opens the application form prefilled with that school; for the parent, the
 * same link only shows a toast.
 */
package com.smart.school.javaapp.schoolsite

import android.content.Intent
import android.widget.ListView
import com.smart.school.ApplyNewClassActivity
import com.smart.school.JoinSchoolClassActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.chat.friend.ValidateMsgActivity
import com.smart.school.chat.grade.AddGradeActivity
import com.smart.school.chat.grade.GradeInfoActivity
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.text
import com.smart.school.javaapp.toast
import com.smart.school.javaapp.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Find a school (key word, area), its classes, a class's details, and the application to join it. */
@RunWith(RobolectricTestRunner::class)
class JoinSchoolClassTest : ServerTest() {

    /**
     * The adapter's items here are the class names themselves, so indexOf finds a class's row.
     */
    private fun names(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it) }

    @Test
    fun aParentFindsASchoolAndAClassAndAsksToJoin() {
        javaLogin("lijiazhang", "parent123")
        // the sliding menu's pop_chat entry opens it
        val search = start(AddGradeActivity::class.java).get()
        click(search, R.id.class_search_button)
        // An empty search is refused before any request is made.
        toast("搜索内容不能为空（内容/地址）")
        search.type(R.id.class_search_text, "实验")
        click(search, R.id.class_search_button)
        val schools = search.findViewById<ListView>(R.id.school_list)
        // The key word alone matches two schools.
        waitFor("schools") { schools.adapter.count == 2 }
        waitFor("cities") { search.field("provinces") != null }
        click(search, R.id.area_layout)
        pickWheels(0, 0, 0)
        assertEquals("广东省 深圳市 福田区", search.text(R.id.area_text))
        // Searching again with the chosen area set leaves one school.
        click(search, R.id.class_search_button)
        waitFor("schools in the area") { schools.adapter.count == 1 }
        shadowOf(schools).performItemClick(0)
        val join = nextScreen(search)
        // Only the intent's target is checked before the class list is started with it.
        assertEquals(JoinSchoolClassActivity::class.java.name, join.component!!.className)

        val classes = start(JoinSchoolClassActivity::class.java, join).get()
        assertEquals("智乐园实验小学", classes.text(R.id.tv_title))
        val list = classes.findViewById<ListView>(R.id.lv_class_list)
        waitFor("classes") { list.adapter.count >= 3 }
        assertTrue(names(list).containsAll(listOf("三年级一班", "三年级二班", "一年级一班")))
        click(classes, R.id.tv_apply_new_class)
        // For this parent the new-class link only shows a toast; for the teacher in the next test
        // it opens the form.
        toast("请联系相关学校教师或管理员建立班级")

        shadowOf(list).performItemClick(names(list).indexOf("一年级一班"))
        val info = start(GradeInfoActivity::class.java, nextScreen(classes)).get()
        assertEquals("一年级一班", info.text(R.id.class_name))
        assertEquals("C0101", info.text(R.id.class_code))
        assertEquals("智乐园实验小学", info.text(R.id.class_school_name))
        click(info, R.id.apply_join_button)
        val validate = shadowOf(info).nextStartedActivityForResult
        // The class join uses request 100 with state 1; the school join in the next test uses
        // state 2.
        assertEquals(100, validate.requestCode)
        assertEquals(1, validate.intent.getIntExtra("state", 0))

        val msg = start(ValidateMsgActivity::class.java, validate.intent).get()
        assertEquals("提交申请", msg.text(R.id.tv_right))
        msg.type(R.id.input, "我是李同学的家长")
        click(msg, R.id.tv_right)
        toast("申请已提交，请等待审核")
        val asked = rows("java_joins").single()
        // The stored row is read field by field in the order uid, kind, code, remark and compared
        // as one list.
        assertEquals(listOf("2", "class", "C0101", "我是李同学的家长"), listOf("uid", "kind", "code", "remark").map { asked[it].asString })
    }

    @Test
    fun aTeacherOpensANewClassFromTheSchoolsClasses() {
        javaLogin()
        val search = start(AddGradeActivity::class.java).get()
        search.type(R.id.class_search_text, "实验")
        click(search, R.id.class_search_button)
        val schools = search.findViewById<ListView>(R.id.school_list)
        waitFor("schools") { schools.adapter.count == 2 }
        // another school than the teacher's own: the application to join the school
        shadowOf(schools).performItemClick(1)
        val other = nextScreen(search)
        assertEquals(ValidateMsgActivity::class.java.name, other.component!!.className)
        assertEquals(2, other.getIntExtra("state", 0))
        assertEquals("SZMS02", other.getStringExtra("schoolCode"))
        val msg = start(ValidateMsgActivity::class.java, other).get()
        click(msg, R.id.tv_right)
        // Submitting an empty validation message is refused.
        toast("验证消息不能为空")
        msg.type(R.id.input, "我是王老师")
        click(msg, R.id.tv_right)
        toast("申请已提交，请等待审核")
        assertEquals(listOf("school", "SZMS02"), rows("java_joins").single().let { listOf(it["kind"].asString, it["code"].asString) })
        // the teacher's own school: its classes, and a new class
        shadowOf(schools).performItemClick(0)
        val classes = start(JoinSchoolClassActivity::class.java, nextScreen(search)).get()
        click(classes, R.id.tv_apply_new_class)
        val apply = nextScreen(classes)
        assertEquals(ApplyNewClassActivity::class.java.name, apply.component!!.className)
        val form = start(ApplyNewClassActivity::class.java, apply).get()
        // The form's school name and area come from the school entity the class list passes on.
        assertEquals("智乐园实验小学", form.text(R.id.school_edit))
        assertEquals("广东省 深圳市 福田区", form.text(R.id.area_view))
    }
}

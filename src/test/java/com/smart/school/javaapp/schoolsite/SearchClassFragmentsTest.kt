/*
 * Tests the two class-search fragments, each added into a BaseActivity by host(). The class-name
 * search types into search_input and waits for the list to fill. A row click then opens a dialog,
 * whose message is carried on to GradeAffirmActivity. The school search picks a stage from an
 * alert dialog and sees ChooseSchoolActivity requested for a result with that stage. It then feeds
 * a school back by calling onActivityResult directly and waits for that school's classes.
 */
package com.smart.school.javaapp.schoolsite

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.smart.school.BaseActivity
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.ClassInfoEntity
import com.smart.school.api.entity.SchoolInfoEntity
import com.smart.school.api.entity.SchoolStageEntity
import com.smart.school.chat.grade.ChooseSchoolActivity
import com.smart.school.chat.grade.GradeAffirmActivity
import com.smart.school.chat.grade.SearchByClassFragment
import com.smart.school.chat.grade.SearchBySchoolFragment
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.shown
import com.smart.school.javaapp.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * The class search fragments. Nothing in the code hosts them, so each is put
 * into a plain BaseActivity here, as a host would.
 */
@RunWith(RobolectricTestRunner::class)
class SearchClassFragmentsTest : ServerTest() {

    private fun host(fragment: Fragment): BaseActivity {
        // setup() takes the activity through to resumed before the fragment is added.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // commitNow applies the transaction at once, so the fragment's views can be looked up by
        // the very next call; R.id.container must exist in BaseActivity's layout.
        host.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        return host
    }

    @Test
    fun findsAClassByNameAndAsksForTheMessage() {
        // Both tests log in as the parent account rather than the default one.
        javaLogin("lijiazhang", "parent123")
        val host = host(SearchByClassFragment())
        // Typing alone sets off the search; no button is clicked before the wait.
        host.findViewById<EditText>(R.id.search_input).setText("七年级")
        val list = host.findViewById<ListView>(R.id.class_list)
        waitFor("classes") { list.adapter.count == 1 }
        assertEquals("C0701", (list.adapter.getItem(0) as ClassInfoEntity).classcode)
        shadowOf(list).performItemClick(0)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_input).setText("我想加入")
        dialog.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // Confirming the dialog starts GradeAffirmActivity, with the typed text as validateMsg.
        val affirm = nextScreen(host)
        assertEquals(GradeAffirmActivity::class.java.name, affirm.component!!.className)
        assertEquals("我想加入", affirm.getStringExtra("validateMsg"))

        host.findViewById<EditText>(R.id.search_input).setText("没有这个班")
        // A name with no match shows empty_text instead of rows.
        waitFor("none") { host.shown(R.id.empty_text) }
    }

    @Test
    fun choosesAStageAndASchoolAndListsItsClasses() {
        javaLogin("lijiazhang", "parent123")
        val fragment = SearchBySchoolFragment()
        val host = host(fragment)
        click(host, R.id.stage_row)
        // Item 1 of the stage list is the primary stage, whose entity id is 1, as the assertions
        // below check.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("小学", host.text(R.id.class_name_value))
        click(host, R.id.school_row)
        val choose = shadowOf(host).nextStartedActivityForResult
        assertEquals(ChooseSchoolActivity::class.java.name, choose.intent.component!!.className)
        assertEquals("1", (choose.intent.getSerializableExtra("schoolStage") as SchoolStageEntity).id)

        val school = com.google.gson.Gson().fromJson(rows("java_schools").first { it["schoolcode"].asString == "GVPS01" }, SchoolInfoEntity::class.java)
        // Robolectric does not run the started chooser, so its result is delivered by hand with
        // request code 100 and a school built by Gson from the table row.
        fragment.onActivityResult(100, Activity.RESULT_OK, Intent().putExtra("schoolEntity", school))
        assertEquals("智乐园实验小学", host.text(R.id.school_info_value))
        val list = host.findViewById<ListView>(R.id.class_list)
        // Only a lower bound is checked on the number of classes.
        waitFor("classes") { list.adapter.count >= 3 }
    }
}

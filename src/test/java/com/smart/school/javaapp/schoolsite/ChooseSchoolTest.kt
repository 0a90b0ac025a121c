/*
 * Checks the school picker for a school stage. The stage entity is passed serialized under
 * "schoolStage", and the screen opens on a default region that lists the matching schools. Typing
 * a key word filters the list. Picking a new region with the wheels reloads the list for that
 * region, keeping the key word. Tapping a school finishes the screen with RESULT_OK and the chosen
 * SchoolInfoEntity under "schoolEntity".
 */
package com.smart.school.javaapp.schoolsite

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import com.smart.school.R
import com.smart.school.ServerTest
import com.smart.school.api.entity.SchoolInfoEntity
import com.smart.school.api.entity.SchoolStageEntity
import com.smart.school.chat.grade.ChooseSchoolActivity
import com.smart.school.javaapp.javaLogin
import com.smart.school.javaapp.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing a school of a stage by region and name (SearchBySchoolFragment's request 100; the fragment has no host). */
@RunWith(RobolectricTestRunner::class)
class ChooseSchoolTest : ServerTest() {

    /**
     * The adapter's items are SchoolInfoEntity objects, so names come from the data rather than
     * from rendered rows.
     */
    private fun names(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as SchoolInfoEntity).schoolname }

    @Test
    fun choosesASchoolOfTheStageInARegion() {
        javaLogin("lijiazhang", "parent123")
        val stage = SchoolStageEntity().apply { id = "1"; xued = "小学" }
        val screen = start(ChooseSchoolActivity::class.java, Intent(app, ChooseSchoolActivity::class.java)
            .putExtras(android.os.Bundle().apply { putSerializable("schoolStage", stage) })).get()
        assertEquals("选择学校", screen.text(R.id.tv_title))
        assertEquals("广东省 深圳市 福田区", screen.text(R.id.region_action))
        val list = screen.findViewById<ListView>(R.id.school_choose_list)
        waitFor("schools") { list.adapter.count == 1 }
        assertEquals(listOf("智乐园实验小学"), names(list))

        screen.findViewById<EditText>(R.id.search_input).setText("育才")
        // The key word matches no school in the default region, so the list empties.
        waitFor("no school") { list.adapter.count == 0 }
        waitFor("cities") { screen.field("provinces") != null }
        click(screen, R.id.friend_search_box)
        pickWheels(0, 1, 1)
        assertEquals("广东省 广州市 越秀区", screen.text(R.id.region_action))
        // The key word is kept when the region changes, so only the matching school of the new
        // region remains.
        waitFor("schools of the region") { list.adapter.count == 1 }
        assertEquals(listOf("广州市育才小学"), names(list))
        shadowOf(list).performItemClick(0)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The chosen entity comes back serialized, and its code confirms the tapped row's school
        // was returned.
        assertEquals("GZPS03", (shadowOf(screen).resultIntent.getSerializableExtra("schoolEntity") as SchoolInfoEntity).schoolcode)
    }
}

/*
 * Hosts one teacher-side screen chosen by the TYPE string extra: onCreate shows that string as the
 * action-bar title and hands it to setFragment. setFragment maps it to a fragment and places that
 * fragment into R.id.container through AppUtils.setFragment. The up arrow and the back button both
 * end up closing the activity.
 */
package com.smart.school.teacher.activityT

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.smart.school.R
import com.smart.school.teacher.fragmentsT.HomeworkTabFragment
import com.smart.school.teacher.fragmentsT.StudentList
import com.smart.school.utils.AppData
import com.smart.school.utils.AppUtils
import com.smart.school.utils.Constants

class TopHomeDetails : AppCompatActivity() {

    private lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        // An empty Bundle is passed instead of null when there is no saved state.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.quick_action_details)
        context = this
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val type = intent.getStringExtra(Constants.TYPE)
        supportActionBar!!.title = type
        // The !! means a launch without the TYPE extra throws here, before any fragment is chosen.
        setFragment(type!!)
    }

    private fun setFragment(type: String) {

        var fragment = Fragment()

        if (type == Constants.TYPE_STUDENT_LIST) {
            fragment = StudentList(Constants.TYPE_STUDENT_LIST)
        } else if (type == Constants.TYPE_MARK_ATTENDENCE) {
            fragment = StudentList(Constants.TYPE_MARK_ATTENDENCE)
        } else if (type == Constants.TYPE_WRITE_HOMEWORK) {
            fragment = HomeworkTabFragment()
        } else if (type == Constants.UPLOAD_STUDENT_PHOTO) {
            // Photo upload reuses the student-list fragment built with TYPE_STUDENT_LIST. Only the
            // entry point recorded in the shared AppData instance, set just before, distinguishes
            // it from a plain student list.
            AppData.instance.setfrom(Constants.UPLOAD_STUDENT_PHOTO)
            fragment = StudentList(Constants.TYPE_STUDENT_LIST)
        } else {
            Toast.makeText(context, "No Data Found..", Toast.LENGTH_SHORT).show()
            finish()
        }

        AppUtils.setFragment(fragment, true, this, R.id.container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Closes the whole activity directly instead of using the default back handling.
        this@TopHomeDetails.finish()
    }

    companion object {
        private val TAG = "TopHomeDetails"
    }
}

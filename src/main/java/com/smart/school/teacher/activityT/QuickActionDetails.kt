/*
 * Hosts one fragment chosen by the TYPE string extra of the launching intent, which also becomes
 * the action bar title. onCreate stores this instance in the companion's activity property.
 * setFragment then maps the type to a fragment, in some cases recording a value in AppData first,
 * and hands the result to AppUtils.setFragment for the container view. Types with no fragment of
 * their own show a finish alert. The up arrow and back both finish the activity.
 */
package com.smart.school.teacher.activityT

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.smart.school.R
import com.smart.school.masterAdmin.fragmentsMA.AddStudent
import com.smart.school.masterAdmin.fragmentsMA.AssignmentTabMA
import com.smart.school.masterAdmin.fragmentsMA.LeaveAction
import com.smart.school.masterAdmin.fragmentsMA.NoticeTabFragment
import com.smart.school.masterAdmin.fragmentsMA.ViewLeaveApprovals
import com.smart.school.teacher.fragmentsT.ClassList
import com.smart.school.teacher.fragmentsT.HomeworkTabFragment
import com.smart.school.teacher.fragmentsT.StudentFeedbackT
import com.smart.school.teacher.fragmentsT.StudentList
import com.smart.school.teacher.fragmentsT.ViewHwDetail
import com.smart.school.utils.AppData
import com.smart.school.utils.AppUtils
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants

class QuickActionDetails : AppCompatActivity() {
    private lateinit var context: Context
    lateinit var type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.quick_action_details)
        context = this
        // Assigned before any fragment is attached, so code that reads QuickActionDetails.activity
        // sees this instance. Reading it before the first onCreate throws
        // UninitializedPropertyAccessException.
        activity = this
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The same string drives both the title and the fragment choice, so it has to equal one of
        // the Constants compared in setFragment to get a real screen.
        type = intent.getStringExtra(Constants.TYPE)
        supportActionBar!!.setTitle(type)
        setFragment(type)
    }

    private fun setFragment(type: String) {
        // Starts as a blank Fragment, so the call at the end always has a value to attach,
        // including after the alert branches.
        var fragment=Fragment()

        if (type == Constants.TYPE_ADD_STUDENT) {
            fragment = AddStudent()
        } else if (type == Constants.TYPE_EDIT_STUDENT) {
            fragment = AddStudent()
        }
        else if (type == Constants.TYPE_STUDENT_LIST) {
            // ClassList is also used by the photo-upload branch; both branches store their own
            // type in AppData before the fragment is created.
            AppData.instance.setfrom(type)
            fragment = ClassList()
        }
        else if (type == Constants.TYPE_MARK_ATTENDENCE) {
            fragment = StudentList(Constants.TYPE_MARK_ATTENDENCE)
        }
        else if (type == Constants.TYPE_WRITE_HOMEWORK) {
            fragment = HomeworkTabFragment()
        }
        else if (type == Constants.TYPE_UPLOAD_HOMEWORK) {
            fragment=HomeworkTabFragment()
        }
        else if (type == Constants.UPLOAD_STUDENT_PHOTO) {
            AppData.instance.setfrom(type)
            fragment = ClassList()
        }
        else if (type == Constants.EXAM_MARKS) {
            // This branch and the final else show an alert and leave fragment as the blank
            // instance, which is still passed to AppUtils.setFragment below.
            CommonMethod.showFinishAlert("No Data Found", this)
        }
        else if (type == Constants.VIEW_HW_DETAIL) {
            // Stores the teacher type rather than the incoming type, and passes today's date as
            // text to ViewHwDetail.
            AppData.instance.setfrom(Constants.TYPE_TEACHER)
            fragment = ViewHwDetail(CommonMethod.getCurrentDate().toString())
        }
        else if (type == Constants.STUDENT_FEEDBACK) {
            fragment = StudentFeedbackT()
        }
        else if (type == Constants.UPLOAD_NOTICE) {
            fragment = NoticeTabFragment()
        }
        else if (type == Constants.UPLOAD_ASSIGNMENT) {
            fragment = AssignmentTabMA()
        }
        else if (type == Constants.TYPE_LEAVE_APPROVALS) {
            fragment = ViewLeaveApprovals()
        }
        else if (type == Constants.LEAVE_ACTION) {
            fragment = LeaveAction()
        }
        else{
            CommonMethod.showFinishAlert(Constants.SERVER_ERROR,this)
        }
        AppUtils.setFragment(fragment,true,this,R.id.container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finish()
    }

    companion object {
        private const val TAG = "QuickActionDetails"

        /**
         * Holds the most recently created instance; each onCreate overwrites it.
         */
        @SuppressLint("StaticFieldLeak")
		lateinit var activity: QuickActionDetails
    }
}

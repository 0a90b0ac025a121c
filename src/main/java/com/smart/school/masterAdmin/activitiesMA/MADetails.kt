/*
 * Hosts a single fragment for a master-admin screen chosen by the string passed in the
 * Constants.TYPE intent extra, which also becomes the action-bar title. onCreate reads that extra
 * and hands it to setFragment, where a chain of equality checks maps each known type to a fragment
 * and places it in R.id.container through AppUtils. Many report types share FeesCollectionMA or
 * FeesCollection2MA and receive the type so those fragments can tell the reports apart. The up
 * arrow and the back button both finish the activity.
 */
package com.smart.school.masterAdmin.activitiesMA

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.smart.school.R
import com.smart.school.masterAdmin.fragmentsMA.AssignmentTabMA
import com.smart.school.masterAdmin.fragmentsMA.ClassCheckList
import com.smart.school.masterAdmin.fragmentsMA.CreateEvent
import com.smart.school.masterAdmin.fragmentsMA.FeesCollection2MA
import com.smart.school.masterAdmin.fragmentsMA.FeesCollectionMA
import com.smart.school.masterAdmin.fragmentsMA.NoticeTabFragment
import com.smart.school.masterAdmin.fragmentsMA.OutgoingNotification
import com.smart.school.masterAdmin.fragmentsMA.SendNotification
import com.smart.school.masterAdmin.fragmentsMA.SendNotificationTab
import com.smart.school.masterAdmin.fragmentsMA.UploadActivity
import com.smart.school.masterAdmin.fragmentsMA.UploadFeed
import com.smart.school.masterAdmin.fragmentsMA.ViewAssignmentMA
import com.smart.school.masterAdmin.fragmentsMA.ViewNoticeMA
import com.smart.school.masterAdmin.fragmentsMA.WebViewMA
import com.smart.school.teacher.fragmentsT.ViewHomeworkT
import com.smart.school.utils.AppData
import com.smart.school.utils.AppUtils
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.Constants

class MADetails : AppCompatActivity() {

    /**
     * Set to this activity in onCreate; STUDENT_STRENGTH unwraps it with !!, so setFragment must
     * run only after that assignment.
     */
    private var context: Context? = null
    lateinit var type: String

    companion object {
        private const val TAG = "MADetails"

        /**
         * Static handle to the most recently created instance; each onCreate overwrites it.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var activity: MADetails
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass always receives a non-null bundle, an empty one on a fresh launch.
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.quick_action_details)

        this.context = this
        activity = this
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The extra is used unchanged as both the title and the setFragment key;
        // AccountFeesAdapter sends its list entries here.
        type = intent.getStringExtra(Constants.TYPE)
        supportActionBar!!.setTitle(type)

        setFragment(type)

    }

    private fun setFragment(type: String) {

        // Plain placeholder that each matched branch replaces; an unmatched type leaves it in
        // place and shows the server-error alert instead.
        var fragment = Fragment()

        // Each fee type is passed into FeesCollectionMA or FeesCollection2MA, so one fragment
        // class serves several reports, e.g. ACCOUNT_BALANCE and EXPENSE_SUMMARY both reach
        // FeesCollectionMA with their own value.
        if (type == Constants.TYPE_FEES_COLLECTION) {
            fragment = FeesCollectionMA(type)
        } else if (type == Constants.ACCOUNT_BALANCE) {
            fragment = FeesCollectionMA(type)
        } else if (type == Constants.FEE_DISCOUNT_SUMMARY) {
            fragment = FeesCollectionMA(type)
        } else if (type == Constants.EXPENSE_SUMMARY) {
            fragment = FeesCollectionMA(type)
        } else if (type == Constants.STUDENT_FEE_DEFAULTER) {
            fragment = FeesCollection2MA(type)
        } else if (type == Constants.DAY_BOOK) {
            fragment = FeesCollection2MA(type)
        } else if (type == Constants.STUDENT_PAID_SUMMARY) {
            fragment = FeesCollection2MA(type)
        } else if (type == Constants.GUARDIAN_WISE_FEE_DEFAULTER) {
            fragment = FeesCollection2MA(type)
        } else if (type == Constants.TYPE_SEND_NOTIFICATION) {
            fragment = SendNotificationTab()
        } else if (type == Constants.TYPE_SEND_NOTIFICATION2) {
            fragment = SendNotification()
        } else if (type == Constants.UPLOAD_NOTICE) {
            fragment = NoticeTabFragment()
        } else if (type == Constants.UPLOAD_ASSIGNMENT) {
            fragment = AssignmentTabMA()
        } else if (type == Constants.DETAIL) {
            fragment = WebViewMA()
        } else if (type == Constants.UPLOAD_FEED) {
            fragment = UploadFeed()
        } else if (type == Constants.UPLOAD_ACTIVITY) {
            fragment = UploadActivity()
        } else if (type == Constants.ADD_EVENT) {
            fragment = CreateEvent()
        } else if (type == Constants.NOTICE) {
            fragment = ViewNoticeMA()
        } else if (type == Constants.ASSIGNMENT) {
            fragment = ViewAssignmentMA()
        } else if (type == Constants.ATTENDANCE_REPORT) {
            fragment = FeesCollectionMA(type)
        } else if (type == Constants.STUDENT_ATTENDANCE_REPORT) {
            fragment = FeesCollectionMA(type)
        } else if (type == Constants.HOME_WORK_SUBMITTED_REPORT) {
            fragment = FeesCollectionMA(type)
        } else if (type == Constants.STUDENT_STRENGTH) {
            // The master-admin parameters are copied into a mutable map, given api_page=REPORT and
            // page_id="1", and stored as feeParams on the AppData singleton before the WebViewMA
            // is created; the DETAIL branch creates WebViewMA without setting them here.
            val mutableMap: MutableMap<String, String> =
                    CommonMethod.MasterAdminParams(context!!).toMutableMap()
            mutableMap["api_page"] = ConstantURL.REPORT
            mutableMap["page_id"] = "1"

            AppData.getInstance().feeParams = mutableMap
            fragment = WebViewMA()
        } else if (type == Constants.SMS_REPORT) {
            fragment = OutgoingNotification()
        } else if (type == Constants.HOME_WORK_REPORT) {
            fragment = ViewHomeworkT()
        } else if (type == Constants.ASSIGNMENT_REPORT) {
            // Both report types reuse ClassCheckList, passing the plain ASSIGNMENT or NOTICE
            // constant rather than the report type itself.
            fragment = ClassCheckList(Constants.ASSIGNMENT)
        } else if (type == Constants.NOTICE_REPORT) {
            fragment = ClassCheckList(Constants.NOTICE)
        } else {
            CommonMethod.showFinishAlert(Constants.SERVER_ERROR, this)
        }



        AppUtils.setFragment(fragment, true, this, R.id.container)
    }


    /**
     * The up arrow goes through onBackPressed, so it also just finishes; the superclass result is
     * still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so the default back handling, including popping any fragment back
     * stack, is skipped and the activity closes at once.
     */
    override fun onBackPressed() {
        finish()
    }
}

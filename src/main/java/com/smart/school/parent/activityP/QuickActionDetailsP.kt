/*
 * Hosts one parent-side feature screen, chosen by the string passed in the intent under
 * Constants.TYPE. onCreate shows that string as the action bar title and hands it to setFragment.
 * setFragment maps each known type to a fragment and places it in the container view through
 * AppUtils.setFragment. Several types share a fragment class, and the homework type also sets a
 * shared AppData value before its fragment is built. An unknown or missing type shows the empty
 * layout and still places a blank Fragment.
 */
package com.smart.school.parent.activityP

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.smart.school.R
import com.smart.school.parent.fragmentsP.ActivityFragment
import com.smart.school.parent.fragmentsP.AssignmentTabFragment
import com.smart.school.parent.fragmentsP.AttendanceFragP
import com.smart.school.parent.fragmentsP.BusRouteP
import com.smart.school.parent.fragmentsP.ExamResultsP
import com.smart.school.parent.fragmentsP.ExamTimeTableP
import com.smart.school.parent.fragmentsP.FeeTabFragment
import com.smart.school.parent.fragmentsP.HwTabFragment
import com.smart.school.parent.fragmentsP.LeaveTabFragment
import com.smart.school.parent.fragmentsP.LibraryTabFragment
import com.smart.school.parent.fragmentsP.NoticeFragP
import com.smart.school.parent.fragmentsP.TimeTableTabFragment
import com.smart.school.utils.AppData
import com.smart.school.utils.AppUtils
import com.smart.school.utils.CommonMethod
import com.smart.school.utils.Constants

class QuickActionDetailsP : AppCompatActivity() {

    private lateinit var context: Context

    companion object {
        private val TAG = "QuickActionDetailsP"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        setContentView(R.layout.quick_action_details)
        context = this
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A missing extra gives a null title and becomes an empty string below, which matches no
        // type and reaches the else branch.
        val type = intent.getStringExtra(Constants.TYPE)
        supportActionBar!!.title = type;
        setFragment(type ?: "")
    }

    private fun setFragment(type:String) {
        // The fragment starts as a plain, empty Fragment, so every path, including the else
        // branch, has something to hand to AppUtils.setFragment.
        var fragment:Fragment= Fragment();
        if (type == Constants.TYPE_ATTENDANCE) {
            fragment = AttendanceFragP();
        } else if (type == Constants.TYPE_TIME_TABLE) {
            fragment = TimeTableTabFragment();
        } else if (type == Constants.TYPE_NOTICE) {
            fragment = NoticeFragP();
        } else if (type == Constants.TYPE_EXAM_RESULT) {
            // Exam results and class-test results both open ExamResultsP, and neither is given
            // arguments here.
            fragment = ExamResultsP();
        }else if (type == Constants.TYPE_CLASSTEST_RESULT) {
            fragment = ExamResultsP();
        }
        else if (type == Constants.TYPE_FEES) {
            fragment = FeeTabFragment();
        }else if (type == Constants.TYPE_HOMEWORK) {
            // AppData.from is set to TYPE_PARENT only on this branch, just before HwTabFragment is
            // created. It stays set after this screen closes.
            AppData.getInstance().from=Constants.TYPE_PARENT
            fragment = HwTabFragment();
        }else if (type == Constants.TYPE_BUS_ROUTE) {
            fragment = BusRouteP();
        }else if (type == Constants.TYPE_LEAVE_REQUEST) {
            fragment = LeaveTabFragment();
        }else if (type == Constants.TYPE_EXAM_TIMETABLE) {
            fragment = ExamTimeTableP();
        }else if (type == Constants.TYPE_LIBRARY) {
            fragment = LibraryTabFragment();
        }else if (type == Constants.TYPE_ASSIGNMENT) {
            fragment = AssignmentTabFragment();
        }  else if (type == Constants.FEED) {
            fragment = ActivityFragment();
        } else if (type == Constants.ACTIVITY) {
            fragment = ActivityFragment();
        }
        else {
            // For an unmatched type the empty layout is shown and the blank fragment from the
            // start is still placed in the container.
            CommonMethod.showEmpty(findViewById<LinearLayout>(R.id.empty_layout));
        }
        AppUtils.setFragment(fragment, true, this, R.id.container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finish()
    }
}

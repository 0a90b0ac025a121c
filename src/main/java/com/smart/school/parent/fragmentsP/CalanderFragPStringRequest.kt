/*
 * Posts the calendar request for one student's class and section, with login values read from
 * stored preferences through the fragment's context. The month and year fields come from the
 * fragment's spinners when Volley builds the body, so a request sent after a selection change
 * carries the new selection.
 */
package com.smart.school.parent.fragmentsP

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD

class CalanderFragPStringRequest(private val fragment: CalanderFragP, private val appBaseUrl: String,
                                 private val pd: ProgressD, method: Int, url: String, listener: Response.Listener<String>,
                                 errorListener: Response.ErrorListener) : StringRequest(method, url, listener, errorListener) {

    override fun getParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["api_page"] = ConstantURL.CALENDER
        params["session_id"] = LoginPreferences.getActiveInstance(fragment.context).sessionId
        params["school_id"] = LoginPreferences.getActiveInstance(fragment.context).schoolId
        params["branch_id"] = LoginPreferences.getActiveInstance(fragment.context).branchId
        params["student_id"] = LoginPreferences.getActiveInstance(fragment.context).id
        params["class_id"] = LoginPreferences.getActiveInstance(fragment.context).classId
        params["section_id"] = LoginPreferences.getActiveInstance(fragment.context).sectionId
        // The selected items are sent as their display text. The month is whatever string the
        // month array holds at that position, and the year is a four-digit string such as 2025.
        params["month"] = fragment.spinner_month.selectedItem.toString()
        params["year"] = fragment.spinner_year.selectedItem.toString()

        return params
    }
}

/*
 * Supplies the POST form for the notice list that NoticeFragP sends; api_page selects notices, and
 * the other fields identify the logged-in student, class and section.
 */
package com.smart.school.parent.fragmentsP

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD

import java.util.HashMap

class NoticeFragCallApiRequest(private val fragment: NoticeFragP, private val appBaseUrl: String, private val pd: ProgressD, method: Int, url: String, responseListener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(method, url, responseListener, errorListener) {

    /**
     * Volley calls this when it encodes the body, after onCreateView has set the fragment's
     * context field; each field is fetched again from the active login preferences rather than
     * cached.
     */
    override fun getParams(): Map<String, String?> {
        val params = HashMap<String, String?>()
        params["api_page"] = ConstantURL.NOTICE
        params["session_id"] = LoginPreferences.getActiveInstance(fragment.context).sessionId
        params["school_id"] = LoginPreferences.getActiveInstance(fragment.context).schoolId
        params["branch_id"] = LoginPreferences.getActiveInstance(fragment.context).branchId
        params["student_id"] = LoginPreferences.getActiveInstance(fragment.context).id
        params["class_id"] = LoginPreferences.getActiveInstance(fragment.context).classId
        params["section_id"] = LoginPreferences.getActiveInstance(fragment.context).sectionId

        return params
    }
}

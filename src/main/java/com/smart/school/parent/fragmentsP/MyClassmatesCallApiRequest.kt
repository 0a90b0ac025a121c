/*
 * Builds the POST form for the classmates list call, which MyClassmatesP sends to the user's base
 * URL plus the shared API path.
 */
package com.smart.school.parent.fragmentsP

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD

import java.util.HashMap

/**
 * The request carries only form fields, and the server tells this call apart from the teachers and
 * notice calls by the api_page value alone.
 */
class MyClassmatesCallApiRequest(private val fragment: MyClassmatesP, private val appBaseUrl: String, private val pd: ProgressD, method: Int, url: String, responseListener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(method, url, responseListener, errorListener) {

    override fun getParams(): Map<String, String?> {
        val params = HashMap<String, String?>()
        params["api_page"] = ConstantURL.CLASS_MATE
        // Each value is read from the login preferences of the fragment's context field, so that
        // field must be set before Volley builds the body.
        params["session_id"] = LoginPreferences.getActiveInstance(fragment.context).sessionId
        params["school_id"] = LoginPreferences.getActiveInstance(fragment.context).schoolId
        params["branch_id"] = LoginPreferences.getActiveInstance(fragment.context).branchId
        params["student_id"] = LoginPreferences.getActiveInstance(fragment.context).id
        params["class_id"] = LoginPreferences.getActiveInstance(fragment.context).classId
        params["section_id"] = LoginPreferences.getActiveInstance(fragment.context).sectionId

        return params
    }
}

/*
 * Builds the same form as the classmates request except for api_page, which asks the server for
 * the student's teachers; MyClassmatesP sends it when its type is not the classmates type.
 */
package com.smart.school.parent.fragmentsP

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.smart.school.utils.ConstantURL
import com.smart.school.utils.LoginPreferences
import com.smart.school.utils.ProgressD

import java.util.HashMap

class MyClassmatesCallApiTeacherRequest(private val fragment: MyClassmatesP, private val appBaseUrl: String, private val pd: ProgressD, method: Int, url: String, responseListener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(method, url, responseListener, errorListener) {

    /**
     * Volley calls this to build the POST body; apart from api_page, every field is the same
     * student, class and section identity that the classmates call sends, taken from the active
     * login preferences.
     */
    override fun getParams(): Map<String, String?> {
        val params = HashMap<String, String?>()
        params["api_page"] = ConstantURL.TEACHERS
        params["session_id"] = LoginPreferences.getActiveInstance(fragment.context).sessionId
        params["school_id"] = LoginPreferences.getActiveInstance(fragment.context).schoolId
        params["branch_id"] = LoginPreferences.getActiveInstance(fragment.context).branchId
        params["student_id"] = LoginPreferences.getActiveInstance(fragment.context).id
        params["class_id"] = LoginPreferences.getActiveInstance(fragment.context).classId
        params["section_id"] = LoginPreferences.getActiveInstance(fragment.context).sectionId
        return params
    }
}
